/*
 * Plays staggered entrance animations for list or grid rows so that they appear one after another.
 * animateView only accepts positions beyond the last one animated, records the first such
 * position, and starts an AnimatorSet2 whose delay comes from calculateDelay. Each running set is
 * stored under its view's hash code, so cancelAnimation can stop it when that view is recycled.
 * startTime is fixed when the first animation starts, and later delays in the visible block are
 * measured from it.
 */
package animation;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;

import app.animation.Animator2;
import app.animation.AnimatorSet2;
import app.listview.ListViewAccessor;
import app.view.animation.ViewAnimationHelper;

public class StaggeredAnimator
{
    private final ListViewAccessor adapter;
    private final SparseArray<Animator2> animators = new SparseArray<>();
    private int initialDelay;
    private int delayIncrement;
    private int animationDuration;
    private boolean enabled;
    private long startTime;
    private int firstPosition;
    private int lastPosition;

    public StaggeredAnimator(ListViewAccessor adapter)
    {
        this.initialDelay = 150;
        this.delayIncrement = 100;
        this.animationDuration = 300;
        this.enabled = true;
        this.adapter = adapter;
        this.startTime = -1L;
        this.firstPosition = -1;
        this.lastPosition = -1;
    }

    /**
     * Sets alpha to 0 before the set starts, so the view stays hidden during its delay. The set is
     * then stored so a later cancelAnimation on the same view can find it.
     */
    private void startAnimation(int position, View view, Animator2[] animator)
    {
        if (this.startTime == -1L)
        {
            this.startTime = SystemClock.uptimeMillis();
        }

        ViewAnimationHelper.applyAlpha(view, 0.0F);
        AnimatorSet2 set = new AnimatorSet2();
        set.setAnimators(animator);
        set.setDelay(this.calculateDelay(position));
        set.setDuration(this.animationDuration);
        set.start();
        this.animators.put(view.hashCode(), set);
    }

    @SuppressLint({"NewApi"})
    private int calculateDelay(int position)
    {
        int delay;
        // Compares the number of visible rows with how far the position lies past the first
        // animated one. With defaults 150/100, rows 0..9 visible and firstPosition 0: position 20
        // gives 10 < 19, so delay is 100, plus 100*(20%3) = 300 in a 3-column grid. Position 3
        // gives 10 < 2 false, so delay is 3*100 = 300, then startTime+150+300-now; 100 ms after
        // startTime that is 350, clamped at 0.
        if (this.adapter.getLastVisible() - this.adapter.getFirstVisible() + 1 < position - 1 - this.firstPosition)
        {
            delay = this.delayIncrement;
            if (this.adapter.getListView() instanceof GridView)
            {
                int columns = ((GridView) this.adapter.getListView()).getNumColumns();
                delay += this.delayIncrement * (position % columns);
            }
        } else
        {
            delay = (position - this.firstPosition) * this.delayIncrement;
            delay = Math.max(0, (int) (-SystemClock.uptimeMillis() + this.startTime + (long) this.initialDelay + (long) delay));
        }

        return delay;
    }

    public void animateView(int position, View view, Animator2[] animator)
    {
        // Positions at or below lastPosition are skipped, so scrolling back up does not replay
        // animations. setLastAnimatedPosition(-1) lets any position through again.
        if (this.enabled && position > this.lastPosition)
        {
            if (this.firstPosition == -1)
            {
                this.firstPosition = position;
            }

            this.startAnimation(position, view, animator);
            this.lastPosition = position;
        }
    }

    void cancelAnimation(View view)
    {
        // Uses the same key as startAnimation. Removing the entry means a second cancel on this
        // view does nothing.
        int key = view.hashCode();
        Animator2 animator = this.animators.get(key);
        if (animator != null)
        {
            animator.cancel();
            this.animators.remove(key);
        }
    }

    void setLastAnimatedPosition(int lastAnimatedPosition)
    {
        this.lastPosition = lastAnimatedPosition;
    }
}
