/*
 * Turns raw touch events into callbacks: onDown, onMove, and on release either onTap or onRelease,
 * depending on whether the finger stayed within a fixed slop of where it went down.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

public abstract class TouchGestureListener implements View.OnTouchListener
{
  private final float touchSlop = 10;

  private boolean mIsTouchValid;

  private float mTouchDownPositionX;

  private float mTouchDownPositionY;

  @Override
  public boolean onTouch( View v, MotionEvent event )
  {
    // Masking drops the pointer index; other masked actions match no case and are consumed with no
    // callback.
    final int action = event.getAction() & MotionEvent.ACTION_MASK;
    switch ( action )
    {
      case MotionEvent.ACTION_DOWN :
        mTouchDownPositionX = event.getX();
        mTouchDownPositionY = event.getY();
        mIsTouchValid = true;
        onDown( event );
        break;
      case MotionEvent.ACTION_MOVE :
        // Once a move leaves the slop, the touch stays invalid. For example, a touch down at
        // (100,100) followed by a move to (105,112) gives dy 12 > 10, so the later up calls
        // onRelease.
        if ( mIsTouchValid )
          if ( ( Math.abs( mTouchDownPositionX - event.getX() ) > touchSlop ) || ( Math.abs( mTouchDownPositionY - event.getY() ) > touchSlop ) )
            mIsTouchValid = false;

        onMove( event );
        break;
      case MotionEvent.ACTION_UP :
        if ( mIsTouchValid )
          onTap( event );
        else
          onRelease( event );
        break;
    }
    return true;
  }

  public abstract void onTap( MotionEvent event );

  public abstract void onDown( MotionEvent event );

  public abstract void onMove( MotionEvent event );

  public abstract void onRelease( MotionEvent event );
}
