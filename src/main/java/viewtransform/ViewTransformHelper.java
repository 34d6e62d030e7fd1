/*
 * Lets callers set translation, rotation, scale, pivot and alpha on a view. It attaches a
 * zero-length Animation whose applyTransformation turns the stored values into the view's drawing
 * matrix and alpha. wrap keeps one helper per view in a weak map. Each geometric setter saves the
 * current transformed bounds, stores the new value, then invalidates the parent over the old and
 * new bounds together.
 */
package viewtransform;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * An {@link Animation} attached to a View that applies locally stored
 * translation, rotation, scale, pivot and alpha values to the View's
 * transformation.
 * <p/>
 * Properties are stored locally, so they can be accessed immediately.
 */
public final class ViewTransformHelper extends Animation
{
  /**
   * Weak keys let a view be collected; the helper holds its view only through a weak reference, so
   * the map value does not keep its key alive.
   */
  private static final WeakHashMap<View, ViewTransformHelper> INSTANCES = new WeakHashMap<View, ViewTransformHelper>();

  public static final boolean IS_PRE_HONEYCOMB = Integer.valueOf( Build.VERSION.SDK ) < 11;

  private final WeakReference<View> viewRef;

  private final Camera rotationCamera = new Camera();

  /**
   * Set by either pivot setter. While it is false, applyMatrix uses the view's center; once it is
   * true, both stored pivots are used, so setting only X leaves pivotY at 0.
   */
  private boolean pivotSet;

  private float alpha = 1f, scaleX = 1, scaleY = 1, rotationX, rotationY, rotationZ, translationX, translationY;

  private float pivotX, pivotY;

  private final RectF boundsRect = new RectF();

  private final RectF tempRect = new RectF();

  private final Matrix transformMatrix = new Matrix();

  /**
   * Zero duration with fill-after keeps the transformation applied after the animation ends.
   * Attaching the helper here is what lets wrap's identity check succeed on later calls.
   */
  private ViewTransformHelper( View v )
  {
    viewRef = new WeakReference<View>( v );
    setDuration( 0 );
    setFillAfter( true );
    v.setAnimation( this );
  }

  private void applyMatrix( Matrix m, View v )
  {
    final float w = v.getWidth(), h = v.getHeight(), pivotX = pivotSet ? this.pivotX : w / 2, pivotY = pivotSet ? this.pivotY : h / 2, rotX = rotationX, rotY = rotationY, rotZ = rotationZ;
    if ( rotX != 0 || rotY != 0 || rotZ != 0 )
    {
      final Camera camera = rotationCamera;
      // save and restore make each call start from an unrotated camera, so rotations do not build
      // up across frames.
      camera.save();
      camera.rotateX( rotX );
      camera.rotateY( rotY );
      // Z rotation is negated
      camera.rotateZ( -rotZ );
      camera.getMatrix( m );
      camera.restore();
      // Moving the pivot to the origin before the camera matrix and back after it makes the
      // rotation turn about the pivot.
      m.preTranslate( -pivotX, -pivotY );
      m.postTranslate( pivotX, pivotY );
    }
    final float scaleX = this.scaleX, scaleY = this.scaleY;
    if ( scaleX != 1 || scaleY != 1 )
    {
      m.postScale( scaleX, scaleY );
      // Keeps the pivot fixed while scaling. With width 100, the default pivot 50 and scaleX 2, dx
      // = -(50/100)*(200-100) = -50, and 50*2-50 leaves the pivot at 50.
      final float dx = -( pivotX / w ) * ( ( scaleX * w ) - w );
      final float dy = -( pivotY / h ) * ( ( scaleY * h ) - h );
      m.postTranslate( dx, dy );
    }
    // Translation comes last, so it is neither scaled nor rotated.
    m.postTranslate( translationX, translationY );
  }

  public static ViewTransformHelper wrap( View view )
  {
    // A stored helper is reused only while it is still the view's current animation; if something
    // replaced it, a new helper is built and attached.
    ViewTransformHelper existing = INSTANCES.get( view );
    if ( existing != null )
    {
      Animation a = view.getAnimation();
      if ( a != existing )
        existing = null;
    }
    if ( existing == null )
    {
      INSTANCES.put( view, existing = new ViewTransformHelper( view ) );
    }
    return existing;
  }

  private void computeBounds( RectF rect, View v )
  {
    final float w = v.getWidth();
    final float h = v.getHeight();
    rect.set( 0, 0, w, h );
    final Matrix m = transformMatrix;
    m.reset();
    applyMatrix( m, v );
    m.mapRect( rect );
    // The matrix works in the view's own coordinates, so adding left and top moves the rect into
    // the parent's coordinates.
    final float dx = v.getLeft(), dy = v.getTop();
    rect.offset( dx, dy );
    if ( rect.right < rect.left )
    {
      final float a = rect.right;
      rect.right = rect.left;
      rect.left = a;
    }
    if ( rect.bottom < rect.top )
    {
      final float a = rect.bottom;
      rect.bottom = rect.top;
      rect.top = a;
    }
  }

  private void invalidateParent()
  {
    final View v = viewRef.get();
    if ( v != null )
    {
      final View parent = (View) v.getParent();
      if ( parent != null )
      {
        final RectF tmp = tempRect;
        computeBounds( tmp, v );
        // The union with the bounds saved before the change repaints the area the view left as
        // well as where it now is; floor and ceil round outward.
        tmp.union( boundsRect );

        parent.invalidate( (int) Math.floor( tmp.left ), (int) Math.floor( tmp.top ), (int) Math.ceil( tmp.right ),
            (int) Math.ceil( tmp.bottom ) );
      }
    }
  }

  private void updateBounds()
  {
    final View v = viewRef.get();
    if ( v != null )
    {
      computeBounds( boundsRect, v );
    }
  }

  public void setScrollY( int value )
  {
    final View v = viewRef.get();
    if ( v != null )
    {
      v.scrollTo( v.getScrollX(), value );
    }
  }

  public void setTranslationX( float value )
  {
    if ( translationX != value )
    {
      // Old bounds must be captured before the field changes; every geometric setter follows this
      // same order.
      updateBounds();
      translationX = value;
      invalidateParent();
    }
  }

  public void setTranslationY( float value )
  {
    if ( translationY != value )
    {
      updateBounds();
      translationY = value;
      invalidateParent();
    }
  }

  public void setLeft( float value )
  {
    final View v = viewRef.get();
    if ( v != null )
    {
      // Converts an absolute left into a translation. With getLeft at 20, setLeft(50) sets
      // translationX to 30, and getLeft() then returns 50.
      setTranslationX( value - v.getLeft() );
    }
  }

  public void setTop( float value )
  {
    final View v = viewRef.get();
    if ( v != null )
    {
      setTranslationY( value - v.getTop() );
    }
  }

  @Override
  protected void applyTransformation( float interpolatedTime, Transformation t )
  {
    final View v = viewRef.get();
    if ( v != null )
    {
      t.setAlpha( alpha );
      applyMatrix( t.getMatrix(), v );
    }
  }

  public int getScrollX()
  {
    final View v = viewRef.get();
    return v == null ? 0 : v.getScrollX();
  }

  public int getScrollY()
  {
    final View v = viewRef.get();
    return v == null ? 0 : v.getScrollY();
  }

  public float getLeft()
  {
    final View v = viewRef.get();
    return v == null ? 0 : v.getLeft() + translationX;
  }

  public float getTop()
  {
    final View v = viewRef.get();
    return v == null ? 0 : v.getTop() + translationY;
  }

  public void setAlpha( float value )
  {
    // Alpha does not change bounds, so only the view itself is invalidated.
    if ( alpha != value )
    {
      alpha = value;
      final View v = viewRef.get();
      if ( v != null )
      {
        v.invalidate();
      }
    }
  }

  public void setPivotX( float value )
  {
    // The first call always applies, even for a value equal to the stored 0, because it also turns
    // off the centered default.
    if ( !pivotSet || pivotX != value )
    {
      updateBounds();
      pivotSet = true;
      pivotX = value;
      invalidateParent();
    }
  }

  public void setPivotY( float value )
  {
    if ( !pivotSet || pivotY != value )
    {
      updateBounds();
      pivotSet = true;
      pivotY = value;
      invalidateParent();
    }
  }

  public void setRotationZ( float value )
  {
    if ( rotationZ != value )
    {
      updateBounds();
      rotationZ = value;
      invalidateParent();
    }
  }

  public void setRotationX( float value )
  {
    if ( rotationX != value )
    {
      updateBounds();
      rotationX = value;
      invalidateParent();
    }
  }

  public void setRotationY( float value )
  {
    if ( rotationY != value )
    {
      updateBounds();
      rotationY = value;
      invalidateParent();
    }
  }

  public void setScaleX( float value )
  {
    if ( scaleX != value )
    {
      updateBounds();
      scaleX = value;
      invalidateParent();
    }
  }

  public void setScaleY( float value )
  {
    if ( scaleY != value )
    {
      updateBounds();
      scaleY = value;
      invalidateParent();
    }
  }

  public void setScrollX( int value )
  {
    final View v = viewRef.get();
    if ( v != null )
    {
      v.scrollTo( value, v.getScrollY() );
    }
  }

  public float getAlpha()
  {
    return alpha;
  }

  public float getPivotX()
  {
    return pivotX;
  }

  public float getPivotY()
  {
    return pivotY;
  }

  public float getRotationZ()
  {
    return rotationZ;
  }

  public float getRotationX()
  {
    return rotationX;
  }

  public float getRotationY()
  {
    return rotationY;
  }

  public float getScaleX()
  {
    return scaleX;
  }

  public float getScaleY()
  {
    return scaleY;
  }

  public float getTranslationX()
  {
    return translationX;
  }

  public float getTranslationY()
  {
    return translationY;
  }
}
