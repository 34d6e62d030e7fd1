/*
 * ViewGroup that lays out its first child as content and its second as a panel that a
 * ViewDragHelper moves vertically between its collapsed and expanded tops. slideOffset is the
 * shared state: the drag callback recomputes it from the panel's top on each move, onLayout places
 * the panel from it, and the release and settle code read it to pick a resting point and report
 * collapsed, anchored or expanded. onInterceptTouchEvent decides whether a gesture may drag the
 * panel before events reach the helper, and computeScroll drives the settling animation.
 */
package com.cynovia.common.ui.customviews.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A layout of two children: the main content and a panel that slides up over it from the bottom,
 * showing panelHeight pixels when collapsed. Slide offset 0 is collapsed, 1 expanded; an anchor
 * point below 1 adds a resting position in between.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);
    }

    /** Lets a screen keep touches at a point away from the drag view. */
    public interface DragViewUnderOverride {
        boolean isOverrideDragView(int x, int y);
    }

    private final ViewDragHelper dragHelper;
    private int panelHeight;
    /**
     * 1 means no anchor; a value below 1 adds the intermediate stop used in onViewReleased.
     */
    private float anchorPoint = 1f;
    private float slideOffset;
    private boolean overlayed;
    private boolean slidingEnabled = true;
    private View dragView;
    private View scrollView;
    private PanelSlideListener panelSlideListener;
    private DragViewUnderOverride dragViewUnderOverride;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Default visible strip of 68 dp converted to pixels, e.g. 136 px at density 2.
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
        // Sensitivity 0.5 doubles the helper's touch slop, so a finger must move further before a
        // drag starts.
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    public void setDragViewUnderOverride(DragViewUnderOverride override) {
        dragViewUnderOverride = override;
    }

    public void setDragView(View view) {
        dragView = view;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setOverlayed(boolean overlayed) {
        this.overlayed = overlayed;
        requestLayout();
    }

    public void setAnchorPoint(float anchorPoint) {
        // Values outside (0, 1] are ignored and the previous anchor stays.
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
        }
    }

    public void collapsePanel() {
        smoothSlideTo(0f);
    }

    /**
     * Does the same as collapsePanel.
     */
    public void collapsePane() {
        smoothSlideTo(0f);
    }

    public void expandPane() {
        smoothSlideTo(1f);
    }

    /**
     * The offset is not clamped here; values outside 0..1 place the panel beyond the tops the drag
     * allows.
     */
    public void expandPane(float offset) {
        smoothSlideTo(offset);
    }

    public float getSlideOffset() {
        return slideOffset;
    }

    public boolean isExpanded() {
        return slideOffset >= 1f;
    }

    /**
     * True for any offset strictly between 0 and 1, mid-drag positions included, not only at the
     * anchor.
     */
    public boolean isAnchored() {
        return slideOffset > 0f && slideOffset < 1f;
    }

    public boolean isDragIdle() {
        return dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    /** A view scrolling inside the panel: while it can scroll up, the expanded panel is not dragged down. */
    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    /** Whether the screen point (x, y), in this layout's coordinates, lies over the view. */
    public boolean isViewUnder(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);
        // Both the view and this layout are located on screen so the point can be compared even
        // when the view sits in another parent; right and bottom edges are exclusive.
        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    private View getPanel() {
        // The panel is the second child; with fewer than two children there is none and the slide
        // range is 0.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getSlideRange() {
        View panel = getPanel();
        // Distance the panel can travel, e.g. an 800 px panel with a 136 px strip gives 664; never
        // negative.
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    private int getCollapsedTop() {
        // Top of the collapsed panel, leaving panelHeight showing above the bottom padding: 1920
        // high with no padding and a 136 strip gives 1784.
        return getMeasuredHeight() - getPaddingBottom() - panelHeight;
    }

    private int computeTop(float offset) {
        // Linear map from offset to top: with the numbers above, offset 1 gives 1120 and 0.5 gives
        // 1452.
        return (int) (getCollapsedTop() - offset * getSlideRange());
    }

    private void smoothSlideTo(float offset) {
        View panel = getPanel();
        // A frame is requested only when the helper actually started moving; computeScroll then
        // keeps the animation going.
        if (panel != null && dragHelper.smoothSlideViewTo(panel, panel.getLeft(), computeTop(offset))) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = innerHeight;
            int heightMode = MeasureSpec.EXACTLY;
            // Unless overlayed, the content is shortened by the strip so it ends where the
            // collapsed panel begins.
            if (i == 0 && !overlayed) {
                childHeight -= panelHeight;
            } else if (i == 1 && child.getLayoutParams().height >= 0) {
                childHeight = child.getLayoutParams().height;
            } else if (i == 1 && child.getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
                heightMode = MeasureSpec.AT_MOST; // a wrap_content panel is as high as what it holds
            }
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), heightMode));
        }
        // Uses the spec sizes as given, whatever their mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Placing the panel from slideOffset keeps it where it was dragged or settled when a
            // relayout happens.
            int top = i == 1 ? computeTop(slideOffset) : getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) {
            // Cancelling drops any drag the helper had begun.
            dragHelper.cancel();
            return false;
        }
        // && binds tighter than ||: a down is refused when it is off the drag view, or when the
        // panel is expanded and the inner scroll view can still scroll toward its top, so that
        // view gets the gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && (!isDragViewUnder((int) ev.getX(), (int) ev.getY())
                || isExpanded() && scrollView != null && scrollView.canScrollVertically(-1))) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move.
        return true;
    }

    @Override
    public void computeScroll() {
        // Called each frame; it keeps asking for frames until the settle animation ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private boolean isDragViewUnder(int x, int y) {
        // An override answering true makes the point count as outside, even when it lies over the
        // drag view.
        if (dragViewUnderOverride != null && dragViewUnderOverride.isOverrideDragView(x, y)) {
            return false;
        }
        // Without a dedicated drag view the whole panel is the touch target.
        return isViewUnder(dragView != null ? dragView : getPanel(), x, y);
    }

    private void dispatchSettled() {
        if (panelSlideListener == null) {
            return;
        }
        View panel = getPanel();
        // Decided from the offset the panel actually reached, not from a requested target.
        if (slideOffset <= 0f) {
            panelSlideListener.onPanelCollapsed(panel);
        } else if (slideOffset >= 1f) {
            panelSlideListener.onPanelExpanded(panel);
        } else {
            panelSlideListener.onPanelAnchored(panel);
        }
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the panel can be captured; the content child is never dragged.
            return child == getPanel();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the top between the expanded and collapsed tops, e.g. 1120..1784 with the
            // numbers above.
            return Math.min(getCollapsedTop(), Math.max(computeTop(1f), top));
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getSlideRange();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int range = getSlideRange();
            // Offset from top: top 1452 gives (1784 - 1452) / 664 = 0.5; a zero range pins it at
            // 0.
            slideOffset = range == 0 ? 0f : (float) (getCollapsedTop() - top) / range;
            if (panelSlideListener != null) {
                panelSlideListener.onPanelSlide(changedView, slideOffset);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float target;
            // Negative yvel is an upward fling. With anchor 0.6: from 0.4 an upward fling or a
            // still release above 0.3 goes to the anchor, otherwise to 0; from 0.7 an upward fling
            // or a still release above 0.8 goes to 1, otherwise back to 0.6.
            if (anchorPoint < 1f && slideOffset < anchorPoint) {
                target = yvel < 0 || (yvel == 0 && slideOffset > anchorPoint / 2) ? anchorPoint : 0f;
            } else if (anchorPoint < 1f) {
                target = yvel < 0 || (yvel == 0 && slideOffset > (1f + anchorPoint) / 2) ? 1f : anchorPoint;
            } else {
                // Without an anchor a fling decides the direction, up to expanded and down to
                // collapsed; a still release goes to the nearer end.
                target = yvel < 0 || (yvel == 0 && slideOffset > 0.5f) ? 1f : 0f;
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), computeTop(target));
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Listeners hear the final state once a drag or settle stops, including after
            // collapsePanel or expandPane finish.
            if (state == ViewDragHelper.STATE_IDLE) {
                dispatchSettled();
            }
        }
    }
}
