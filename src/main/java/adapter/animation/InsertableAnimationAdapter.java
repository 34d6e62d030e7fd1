/*
 * Wraps a list adapter whose wrapped adapter must implement ItemInserter, and animates rows at
 * positions the PendingInsertTracker reports as pending. When getView builds such a row, the row
 * first grows from 1 pixel to its measured height, alongside any subclass animators, and then
 * fades from transparent to opaque. When that sequence ends, the position goes back to the
 * tracker, which adds its queued items once no tracked position is left.
 */
package adapter.animation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.adapter.ListAdapterBase;
import app.animation.Animator2;
import app.animation.AnimatorListenerAdapter2;
import app.animation.AnimatorSet2;
import app.animation.ObjectAnimator2;
import app.animation.ValueAnimator2;
import app.listview.AbsListViewWrapper;
import app.listview.ItemInserter;
import app.view.animation.ViewAnimationHelper;

import java.util.Collection;

public class InsertableAnimationAdapter<T> extends ListAdapterBase {

    private final ItemInserter<T> insertable;

    private final PendingInsertTracker<T> pendingInserter;

    private long insertDuration = 300L;
    private long duration = 300L;

    private boolean animationsEnabled = true;

    public InsertableAnimationAdapter(BaseAdapter base) {
        super(base);

        BaseAdapter wrappedAdapter = getWrappedAdapter();
        if (!(wrappedAdapter instanceof ItemInserter)) {
            throw new IllegalArgumentException("BaseAdapter should implement Insertable!");
        }
        insertable = (ItemInserter) wrappedAdapter;

        pendingInserter = new PendingInsertTracker<T>(insertable);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // A snapshot taken for each row built; only a row whose position is in it gets animated.
        final Collection<Integer> positions = pendingInserter.getPositions();
        if (positions.contains(position)) {
            // An unspecified height lets getMeasuredHeight report the row's natural height, which
            // is the target of the growth.
            view.measure(View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED));

            ValueAnimator2 heightAnimator = ValueAnimator2.ofInt(1, view.getMeasuredHeight());
            heightAnimator.addUpdateListener(new HeightUpdateListener(view));

            Animator2[] extraAnimators = createExtraAnimators(view, parent);
            Animator2[] animators = new Animator2[extraAnimators.length + 1];
            animators[0] = heightAnimator;
            // The height animator goes first and the subclass animators follow, all playing
            // together in the first phase.
            System.arraycopy(extraAnimators, 0, animators, 1, extraAnimators.length);

            AnimatorSet2 heightSet = new AnimatorSet2();
            heightSet.playTogether(animators);

            // Set to zero up front so the row stays invisible while it grows and appears only in
            // the fade phase.
            ViewAnimationHelper.applyAlpha(view, 0f);
            ObjectAnimator2 alphaAnimator = ObjectAnimator2.ofFloat(view, "alpha", 0f, 1f);

            AnimatorSet2 set = new AnimatorSet2();
            set.playSequentially(heightSet, alphaAnimator);
            set.setDuration(duration);
            set.addListener(new InsertAnimationListener(position));
            set.start();
        }
        return view;
    }

    /**
     * Subclass hook whose animators run alongside the height growth; it must return an array,
     * empty for none, since a null would throw on its length.
     */
    protected Animator2[] createExtraAnimators(View view, ViewGroup parent) {
        return new Animator2[0];
    }

    public void attachToListView(ListView view) {
        setListView(new AbsListViewWrapper(view));
    }

    private class InsertAnimationListener extends AnimatorListenerAdapter2 {

        private final int position;

        InsertAnimationListener(int position) {
            this.position = position;
        }

        @Override
        public void onAnimationEnd(Animator2 animation) {
            pendingInserter.removePosition(position);
        }

        @Override
        public void onAnimationRepeat(Animator2 animation) {
        }

    }

    private static class HeightUpdateListener implements ValueAnimator2.UpdateListener {

        private final View view;

        HeightUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator2 valueAnimator) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Each frame writes the animated height into the layout params; setLayoutParams makes
            // the view lay out again at that height.
            lp.height = (Integer) valueAnimator.getAnimatedValue();
            view.setLayoutParams(lp);
        }

    }
}
