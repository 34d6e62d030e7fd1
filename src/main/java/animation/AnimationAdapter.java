package animation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.adapter.ListAdapterBase;
import app.animation.Animator2;
import app.animation.ViewAnimatorFactory;
import app.listview.ArrayUtils;
import app.listview.ListViewAccessor;

/**
 * List adapter wrapper that fades each new row in with staggered delays, adding the subclass's own
 * animators on top.
 */
public abstract class AnimationAdapter extends ListAdapterBase
{
    private StaggeredAnimator animator;
    private boolean animateFirstOnly = true;
    private int lastPosition = -1;
    private boolean animationEnabled = true;

    protected AnimationAdapter(BaseAdapter adapter)
    {
        super(adapter);

        // Only the outermost AnimationAdapter runs animations; it calls the inner one's
        // getAnimators itself, so the inner adapter would otherwise animate each view twice.
        if (adapter instanceof AnimationAdapter)
        {
            ((AnimationAdapter) adapter).disableAnimations();
        }
    }

    @Override
    public void setAbsListView(ListViewAccessor listView)
    {
        super.setAbsListView(listView);
        this.animator = new StaggeredAnimator(listView);
    }

    /**
     * Returns the animators to apply to the given view.
     * @param parent parent view of the view to animate
     * @param view animated view
     * @return an array of Animator2 objects
     */
    public abstract Animator2[] getAnimators(ViewGroup parent, View view);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;

        // setAbsListView must run before the first getView, since the animator is created there.
        if (animationEnabled)
        {
            if (getAbsListView() == null)
            {
                throw new IllegalStateException("Call setAbsListView() on this AnimationAdapter first!");
            }
            if (convertView != null)
            {
                // A recycled view may still be running an animation from its old position, and
                // that must stop before it is reused.
                animator.cancelAnimation(convertView);
            }
        }

        view = super.getView(position, convertView, parent);
        if (animationEnabled)
        {
            animateItem(position, view, parent);
        }
        return view;
    }

    /**
     * Animate a view at a given position.
     * @param position position of the view that will be animated
     * @param view view that will be animated
     * @param parent parent of the view
     */
    private void animateItem(int position, View view, ViewGroup parent)
    {
        // Once a second distinct position appears, first-only mode ends for good.
        if (animateFirstOnly && lastPosition != -1 && lastPosition != position)
        {
            animateFirstOnly = false;
        }
        if (animateFirstOnly)
        {
            lastPosition = position;
            // keep re-animating the first position until another position shows up
            animator.setLastAnimatedPosition(-1);
        }

        Animator2[] concatAnimators;

        if (getWrappedAdapter() instanceof AnimationAdapter)
        {
            AnimationAdapter adapter = (AnimationAdapter) getWrappedAdapter();
            // Inner animators run first, then this adapter's, then a fade from alpha 0 to 1.
            concatAnimators = ArrayUtils.concatWith(adapter.getAnimators(parent, view), getAnimators(parent, view), ViewAnimatorFactory.ofFloat(view, "alpha", 0, 1));
        } else
        {
            concatAnimators = ArrayUtils.concatWith(new Animator2[0], getAnimators(parent, view), ViewAnimatorFactory.ofFloat(view, "alpha", 0, 1));
        }

        animator.animateView(position, view, concatAnimators);
    }

    private void disableAnimations()
    {
        this.animationEnabled = false;
    }
}
