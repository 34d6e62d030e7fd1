/*
 * Lays out badge views in a hexagonal grid and lets the user drag, fling and tap to bring a badge
 * to the middle. Each badge's scale and alpha follow its distance from the container centre, and
 * while drawing, bigger badges push their grid neighbours outward through the offsets kept in
 * BadgeView. Touches go to a GestureDetector: drags move every child through shiftChildren, which
 * clamps the first child to scroll bounds, and flings or snaps run animateTo, whose end snaps to
 * the biggest badge. showBadges fades out, rebuilds the children and fades back in, and the next
 * layout centres the chosen badge.
 */
package com.telnono.motoristphoenix.ui.badges.atomicview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import com.telnono.motoristphoenix.ui.badges.BadgeImageUrls;
import com.cynovia.common.model.badges.Badge;
import com.cynovia.common.model.badges.BadgeFamily;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BadgesContainerView extends ViewGroup implements View.OnClickListener {
    /**
     * Distance in pixels a finger must travel from its down point before the container takes the
     * gesture away from a badge.
     */
    private float touchSlop;
    private float touchDownX;
    private float touchDownY;
    /**
     * Container centre. Badges are scaled by their distance from it, and animateTo moves content
     * toward it.
     */
    private float centerX;
    private float centerY;
    /**
     * Set in onLayout; serves as the grid origin and as the base of the scroll bounds.
     */
    private int ringRadius;
    private int itemSize;
    private int itemMargin;
    private int itemHalfSize;
    /**
     * Starts at 1 so the divisions and modulo by it are defined before showBadges sets the real
     * count.
     */
    private int columnCount = 1;
    /**
     * Amount each row is pulled up onto the row above so the hexagons interlock.
     */
    private int rowGap;
    /**
     * True from a down event until the first scroll, so the listener hears onScrollChanged(true)
     * once per drag.
     */
    private boolean isTouching;
    private GestureDetector gestureDetector;
    private ValueAnimator flingAnimator;
    private ViewPropertyAnimator showAnimator;
    private ViewPropertyAnimator hideAnimator;
    private ScrollChangedListener scrollListener;
    private BadgeClickListener clickListener;
    /**
     * Badge to centre on the first layout after showBadges; onLayout clears it once used.
     */
    private BadgeView centerView;
    private Context context;

    public BadgesContainerView(Context context) {
        super(context);
        init(context);
    }

    public BadgesContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BadgesContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        itemSize = getResources().getDimensionPixelSize(R.dimen.hexagon_view_default_size);
        itemMargin = getResources().getDimensionPixelSize(R.dimen.hexagon_view_default_margin);
        itemHalfSize = itemSize / 2;
        // Example: itemSize 100 gives 0.36 * 50 = 18 pixels of overlap between rows.
        rowGap = (int) (0.36 * (itemSize / 2));
        this.context = context;
        // Badges scale up to 1.8 times and get pushed by offsets, so they are allowed to draw
        // beyond their own layout rectangles.
        setClipChildren(false);
        // A ViewGroup skips onDraw unless this flag is cleared, and onDraw drives the scale and
        // push pass.
        setWillNotDraw(false);
        // Kept invisible until showBadges fades it in.
        setAlpha(0f);

        gestureDetector = new GestureDetector(context, new BadgeGestureListener());
        gestureDetector.setIsLongpressEnabled(false);
    }

    private class BadgeGestureListener extends GestureDetector.SimpleOnGestureListener {
        private int minFlingVelocity;
        private int maxFlingVelocity;

        private BadgeGestureListener() {
            minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
            maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // The down event has to be claimed for the detector to go on reporting scroll and
            // fling events for the gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The distances are the previous position minus the new one, so they are negated to
            // move the content with the finger.
            shiftChildren(-distanceX, -distanceY);

            if (isTouching) {
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(true);
                }
                isTouching = false;
            }
            postInvalidate();

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Below the minimum speed on both axes the fling is ignored, and returning false lets
            // onTouchEvent snap instead.
            if (Math.abs(velocityX) >= minFlingVelocity || Math.abs(velocityY) >= minFlingVelocity) {
                float finalVelocityX = Math.abs(velocityX) <= maxFlingVelocity ? velocityX : maxFlingVelocity;
                float finalVelocityY = Math.abs(velocityY) <= maxFlingVelocity ? velocityY : maxFlingVelocity;
                // The target is the content point that animateTo brings to the centre, set 0.175
                // seconds of velocity back from the lift point. Example: a lift at x = 300 with
                // velocityX 2000 gives endX = 300 - 350 = -50.
                float endX = e2.getX() + (-finalVelocityX * 0.35f / 2);
                float endY = e2.getY() + (-finalVelocityY * 0.35f / 2);
                animateTo(endX, endY);
                return true;
            }

            return false;
        }
    }

    public final void setScrollListener(ScrollChangedListener onScrollChangedListener) {
        this.scrollListener = onScrollChangedListener;
    }

    public final void setClickListener(BadgeClickListener onAtomicBadgeClickListener) {
        this.clickListener = onAtomicBadgeClickListener;
    }

    /**
     * Fades the container out, then in the fade's end callback replaces all children with one
     * BadgeView per badge of every family, arranges them in a grid and queues the fade-in. An
     * empty map leaves the container empty at alpha 0, since the fade-in is posted only when views
     * exist.
     */
    final public void showBadges(final Map<BadgeFamily, List<Badge>> badgesMap) {

        hideAnimator = animate()
                .alpha(0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hideAnimator.setListener(null);
                        hideAnimator = null;

                        removeAllViews();

                        final List<BadgeView> views = new ArrayList<>();

                        for (Map.Entry<BadgeFamily, List<Badge>> mapEntry : badgesMap.entrySet()) {
                            for (final Badge badge : mapEntry.getValue()) {
                                final BadgeView v = new BadgeView(context, badge);
                                // New badges start at scale 0; updateScales gives them their real
                                // size during layout and drawing.
                                v.setScale(0f);
                                v.setOnClickListener(BadgesContainerView.this);
                                v.setImageUrl(BadgeImageUrls.getImageUrl(badge), R.drawable.badge_placeholder, R.drawable.badge_placeholder);

                                views.add(v);
                            }
                        }

                        if (views.size() == 0) {
                            return;
                        }

                        // Nearly square grid: 10 badges give 3 columns, and rowCount then gives 4
                        // rows.
                        columnCount = (int) Math.sqrt(views.size());

                        List<BadgeView> list = BadgeLayoutUtils.arrangeInGrid(views, columnCount);
                        // Starts from the middle cell: with 10 badges and 3 columns this is index
                        // 4 / 2 * 3 + 3 / 2 = 7.
                        centerView = list.get((rowCount(list.size()) / 2 * columnCount) + (columnCount / 2));
                        for (BadgeView v : list) {
                            Badge badge = v.getBadge();
                            // A dated badge replaces the candidate when the candidate has no date
                            // or a smaller one, so the latest awarded badge gets centred. When no
                            // badge has a date, the middle cell stays.
                            if (badge.getAwardedDate() != null &&
                                    (centerView.getBadge().getAwardedDate() == null || badge.getAwardedDate() > centerView.getBadge().getAwardedDate())) {
                                centerView = v;
                            }
                            addView(v);
                        }

                        // Once all of this is done, show the layout
                        removeCallbacks(showRunnable);
                        // Removing first leaves at most one fade-in queued if showBadges runs
                        // again quickly.
                        post(showRunnable);
                    }
                });
        hideAnimator.start();
    }

    /**
     * Fades the container in and clears the animator reference when done, so onDetachedFromWindow
     * only cancels one that is still running.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showAnimator = animate().alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showAnimator.setListener(null);
                            showAnimator = null;
                        }
                    });
            showAnimator.start();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops a running fling, fade-in or fade-out when the view leaves the window. A cancelled
        // fling skips its snap through the flag set in animateTo.
        if (flingAnimator != null) {
            flingAnimator.cancel();
        }
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places children at fixed grid positions measured from ringRadius. Once after showBadges,
        // it then shifts everything so centerView sits at the container centre.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        ringRadius = (itemSize + itemMargin) * 1;

        // ringRadius becomes the larger of one item pitch and three quarters of the shorter side.
        // For an 800 by 1200 view that is 600.
        int s = getMeasuredWidth() > getMeasuredHeight() ? getMeasuredHeight() : getMeasuredWidth();
        if (s * 3 / 4 > ringRadius) {
            ringRadius = s * 3 / 4;
        }

        int measuredRingRadius = itemSize;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);

            final int row = rowOf(i, columnCount);
            final int col = (int) Math.ceil(i % columnCount);
            // Odd rows are shifted right by half an item plus half a margin.
            final int offset = isOffsetRow(row) ? itemHalfSize + itemMargin / 2 : 0;
            final int offsetColumn = row * rowGap;

            // Example with itemSize 100, margin 10 and rowGap 18: the child in row 1, column 2
            // gets x = ringRadius + 55 + 220 + 5 and y = ringRadius + 110 - 18 + 5.
            final int x = ringRadius + offset + ((measuredRingRadius + itemMargin) * col) + itemMargin / 2;
            final int y = ringRadius + ((measuredRingRadius + itemMargin) * row - offsetColumn) + itemMargin / 2;
            final int vr = x + measuredRingRadius;
            final int vb = y + measuredRingRadius;

            v.layout(x, y, vr, vb);
        }

        if (centerView != null) {
            // Moves the chosen badge's unpushed centre onto the container centre. Clearing the
            // field keeps later layouts from recentring.
            final float updatedCenterX = centerX - centerView.getBaseX() - centerView.getWidth() / 2;
            final float updatedCenterY = centerY - centerView.getBaseY() - centerView.getHeight() / 2;
            centerView = null;

            shiftChildren(updatedCenterX, updatedCenterY);

            // Scales are refreshed at once because every distance changed with the shift.
            updateScales();
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs the push pass on every draw: scales come from base positions, the previous pass's
        // offsets are stripped, new offsets are collected from each bigger neighbour, and then
        // they are folded into each translation. Resetting first keeps offsets from compounding
        // across frames.
        updateScales();

        for (int i = 0; i < getChildCount(); i++) {
            BadgeView v = (BadgeView) getChildAt(i);
            v.resetOffset();
        }

        for (int i = 0; i < getChildCount(); i++) {
            BadgeView v = (BadgeView) getChildAt(i);

            BadgeView left = null, right = null, topLeft = null, topRight = null, bottomLeft = null, bottomRight = null;

            // Row and column of index i; c equals i % columnCount.
            final int r = i / columnCount;
            final int c = Math.max(0, i - (r * columnCount));

            if (c < columnCount - 1) {
                right = (BadgeView) getChildAt(i + 1);
            }
            if (c > 0) {
                left = (BadgeView) getChildAt(i - 1);
            }

            // Odd rows sit shifted right, so their upper and lower neighbours are in the same
            // column and the next one. Even rows use the previous column and the same one. Indices
            // past either end make getChildAt return null, so badges on the edge skip those
            // neighbours.
            if (isOffsetRow(r)) {
                topLeft = (BadgeView) getChildAt(i - columnCount);
                bottomLeft = (BadgeView) getChildAt(i + columnCount);
                if (c < columnCount - 1) {
                    topRight = (BadgeView) getChildAt(i - columnCount + 1);
                    bottomRight = (BadgeView) getChildAt(i + columnCount + 1);
                }
            } else {
                if (c > 0) {
                    topLeft = (BadgeView) getChildAt(i - columnCount - 1);
                    bottomLeft = (BadgeView) getChildAt(i + columnCount - 1);
                }
                topRight = (BadgeView) getChildAt(i - columnCount);
                bottomRight = (BadgeView) getChildAt(i + columnCount);
            }

            // Push strength is itemSize / 6 times 1 - (1.9 - scale)^2. At scale 1.8 with itemSize
            // 120 that is 20 * 0.99 = 19.8 pixels. It is 0 at scale 0.9 and negative below, which
            // turns the push inward.
            final float maxOffset = (itemSize / 6f) * (float) (1 - Math.pow(1 - (v.getScale() - 0.9f), 2));

            // Each neighbour smaller than v moves away from it by the scale difference times
            // maxOffset; for example a difference of 0.8 with maxOffset 19.8 gives 15.84 pixels.
            if (left != null && v.getScale() > left.getScale()) {
                left.addOffsetX(-(v.getScale() - left.getScale()) * maxOffset);
            }

            if (right != null && v.getScale() > right.getScale()) {
                right.addOffsetX((v.getScale() - right.getScale()) * maxOffset);
            }

            if (topLeft != null && v.getScale() > topLeft.getScale()) {
                topLeft.addOffsetX(-(v.getScale() - topLeft.getScale()) * maxOffset);
                topLeft.addOffsetY(-(v.getScale() - topLeft.getScale()) * maxOffset);
            }

            if (topRight != null && v.getScale() > topRight.getScale()) {
                topRight.addOffsetX((v.getScale() - topRight.getScale()) * maxOffset);
                topRight.addOffsetY(-(v.getScale() - topRight.getScale()) * maxOffset);
            }

            if (bottomLeft != null && v.getScale() > bottomLeft.getScale()) {
                bottomLeft.addOffsetX(-(v.getScale() - bottomLeft.getScale()) * maxOffset);
                bottomLeft.addOffsetY((v.getScale() - bottomLeft.getScale()) * maxOffset);
            }

            if (bottomRight != null && v.getScale() > bottomRight.getScale()) {
                bottomRight.addOffsetX((v.getScale() - bottomRight.getScale()) * maxOffset);
                bottomRight.addOffsetY((v.getScale() - bottomRight.getScale()) * maxOffset);
            }
        }

        // Animate hexagons
        for (int i = 0; i < getChildCount(); i++) {
            BadgeView v = (BadgeView) getChildAt(i);
            // Applies the newly collected offsets on top of the translation left after
            // resetOffset.
            v.setTranslationX(v.getTranslationX() + v.getOffsetX());
            v.setTranslationY(v.getTranslationY() + v.getOffsetY());
        }
    }

    /**
     * Derives each badge's scale and alpha from the distance between its unpushed centre and the
     * container centre. With u = dist / r the formula reduces to 1.8 * (1 - sqrt(2u - u^2)), a
     * circular arc that falls from 1.8 at the centre to about 0.036 at u = 0.8. Beyond 0.8 r both
     * values stay 0.
     */
    private void updateScales() {
        for (int i = 0; i < getChildCount(); i++) {
            BadgeView v = (BadgeView) getChildAt(i);

            final float hx = v.getBaseX() + v.getWidth() / 2;
            final float hy = v.getBaseY() + v.getHeight() / 2;

            final float dist = (float) Math.sqrt((centerX - hx) * (centerX - hx) + (centerY - hy) * (centerY - hy));
            float scale = 0, alpha = 0;
            // r is 1.75 times the longer side, so in a 1000-pixel-tall view scale and alpha are 0
            // beyond 0.8 * 1750 = 1400 pixels.
            final float r = (getMeasuredHeight() > getMeasuredWidth() ? getMeasuredHeight() : getMeasuredWidth()) * 1.75f;
            final float sx = 0.8f;
            final float s2x = 1.8f;
            final float dx = 1.2f;

            if (dist < sx * r) {

                float sqrt = (float) Math.sqrt(2 * Math.pow(r, 3) * Math.pow(s2x, 2) * dist - Math.pow(r, 2) * Math.pow(s2x, 2) * Math.pow(dist, 2));

                final float up = (float) (Math.pow(r, 2) * s2x - sqrt);
                // Example: u = 0.1 gives sqrt(0.19) of about 0.436, so the scale is 1.8 * 0.564,
                // about 1.015.
                scale = (float) (up / Math.pow(r, 2));
                if (scale > s2x) {
                    scale = s2x;
                } else if (scale < 0) {
                    scale = 0;
                }

                // alpha = 1 - (1.2 - scale)^3, then clamped. Scale 1.015 gives about 0.994, and
                // alpha reaches 0 once the scale falls to 0.2.
                alpha = 1 - (float) Math.pow(dx - scale, 3);
                if (alpha > 1) {
                    alpha = 1;
                } else if (alpha < 0) {
                    alpha = 0;
                }
            }

            v.setScale(scale);
            v.setAlpha(alpha);
        }
    }

    /**
     * Returns the child with the largest scale, keeping the earliest one on ties. Callers make
     * sure at least one child exists.
     */
    private BadgeView getCenterView() {
        BadgeView centerHex = (BadgeView) getChildAt(0);
        for (int i = 1; i < getChildCount(); i++) {
            BadgeView v = (BadgeView) getChildAt(i);
            if (v.getScale() > centerHex.getScale()) {
                centerHex = v;
            }
        }
        return centerHex;
    }

    /**
     * Brings the biggest badge to the centre and reports the scroll as stopped.
     */
    private void snapToClosest() {
        if (getChildCount() > 0) {

            BadgeView closestHex = getCenterView();

            scrollToView(closestHex);
            if (scrollListener != null) {
                scrollListener.onScrollChanged(false);
            }
        }
    }

    private void scrollToView(BadgeView v) {
        // Targets the badge's unpushed centre so the neighbour push does not shift the landing
        // point.
        final float hx = v.getBaseX() + v.getWidth() / 2;
        final float hy = v.getBaseY() + v.getHeight() / 2;

        animateTo(hx, hy);
    }

    /**
     * Animates the content, with deceleration, so that the point (endX, endY) ends at the
     * container centre. Each update applies only the change since the last frame, tracked in lastX
     * and lastY. Example: centre 500 and endX 700 shift the content by -200 in all, -100 of it
     * once the animated value reaches 0.5.
     */
    private void animateTo(final float endX, final float endY) {
        final float iniX = centerX;
        final float iniY = centerY;

        // Cancelling fires the old animator's cancel and end callbacks, which clear flingAnimator
        // and skip its snap before the new animator is stored.
        if (flingAnimator != null) {
            flingAnimator.cancel();
        }
        // Under one pixel on both axes nothing starts. This also ends the snap chain once the
        // biggest badge is already centred.
        if (Math.abs(endX - iniX) < 1 && Math.abs(endY - iniY) < 1) {
            // Nothing to animate if we are already here
            return;
        }

        flingAnimator = ValueAnimator.ofFloat(0f, 1f);
        flingAnimator.setInterpolator(new DecelerateInterpolator());
        flingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float lastX = 0f, lastY = 0f;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float moveX = (iniX - endX) * ((Float) animation.getAnimatedValue()) - lastX;
                float moveY = (iniY - endY) * ((Float) animation.getAnimatedValue()) - lastY;
                lastX += moveX;
                lastY += moveY;

                shiftChildren(moveX, moveY);
                postInvalidate();
            }
        });
        flingAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationEnd(Animator animation) {
                flingAnimator = null;
                // Only an animation that ran to its end snaps. snapToClosest starts another
                // animateTo, which returns at once if its target is within a pixel.
                if (!cancelled) {
                    snapToClosest();
                    if (scrollListener != null) {
                        scrollListener.onScrollChanged(false);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }
        });
        flingAnimator.start();
    }

    /**
     * Moves all children by (x, y), using the first child's unpushed position as the anchor and
     * clamping it to the scroll bounds on each axis separately. When an axis would leave its
     * bounds, the first child is pinned to the bound and every child is placed again from the grid
     * formula relative to it, with its push offset added back.
     */
    private void shiftChildren(float x, float y) {
        if (getChildCount() == 0) {
            return;
        }

        final BadgeView firstView = (BadgeView) getChildAt(0);
        final float newFirstViewX = firstView.getBaseX() + x;
        final float newFirstViewY = firstView.getBaseY() + y;

        boolean shouldUpdateX = newFirstViewX >= minScrollX() && newFirstViewX <= maxScrollX();
        boolean shouldUpdateY = newFirstViewY >= minScrollY() && newFirstViewY <= maxScrollY();

        if (!shouldUpdateX) {
            if (newFirstViewX < minScrollX()) {
                // The offset is added so the base position, which subtracts it, lands exactly on
                // the bound.
                firstView.setX(minScrollX() + firstView.getOffsetX());
            } else {
                firstView.setX(maxScrollX() + firstView.getOffsetX());
            }
        }

        if (!shouldUpdateY) {
            if (newFirstViewY < minScrollY()) {
                firstView.setY(minScrollY() + firstView.getOffsetY());
            } else {
                firstView.setY(maxScrollY() + firstView.getOffsetY());
            }
        }

        for (int i = 0; i < getChildCount(); i++) {
            BadgeView view = (BadgeView) getChildAt(i);

            if (shouldUpdateX) {
                view.setX(view.getX() + x);
            } else {
                final int col = (int) Math.ceil(i % columnCount);
                final float offset = isOffsetRow(i / columnCount) ? itemHalfSize + itemMargin / 2 : 0;
                // Same spacing as onLayout: itemSize + itemMargin per column, plus half an item
                // and half a margin on odd rows.
                final float newX = firstView.getBaseX() + offset + (itemSize + itemMargin) * col;

                view.setX(newX + view.getOffsetX());
            }

            if (shouldUpdateY) {
                view.setY(view.getY() + y);
            } else {
                final int row = i / columnCount;
                // Row pitch is the item pitch minus the overlap; itemSize 100, margin 10 and
                // rowGap 18 give 92 pixels.
                final float newY = firstView.getBaseY() + (itemSize + itemMargin - rowGap) * row;

                view.setY(newY + view.getOffsetY());
            }
        }
    }

    private float minScrollX() {
        // The first child's base x may range from ringRadius minus (columnCount + 2) item pitches
        // up to ringRadius minus half a margin. With itemSize 100, margin 10, 3 columns and
        // ringRadius 600 the range is 50 to 595.
        return -((itemSize) * (columnCount + 2) + (columnCount + 2) * itemMargin - ringRadius);
    }

    private float maxScrollX() {
        return ringRadius - itemMargin / 2;
    }

    private float minScrollY() {
        final int size = getChildCount();
        // Same idea for y, using the overlapped row pitch: 4 rows at a pitch of 92 with ringRadius
        // 600 give 600 - 552 = 48.
        return -((itemSize - rowGap) * (rowCount(size) + 2) + (rowCount(size) + 2) * itemMargin - ringRadius);
    }

    private float maxScrollY() {
        return ringRadius - itemMargin / 2;
    }

    private int rowCount(int size) {
        // A single column gives one row per item. Otherwise the result is size divided by
        // columnCount, rounded up. For example, 9 items in 3 columns give 3, and 10
        // give 4.
        return columnCount != 1 ? (size + columnCount - 1) / columnCount : size;
    }

    static public int rowOf(int pos, int elementsPerRow) {
        // Row of a position in a grid filled left to right, then top to bottom.
        return pos / elementsPerRow;
    }

    static public boolean isOffsetRow(int row) {
        // Odd rows are the ones onLayout and shiftChildren shift right by half an item.
        return row % 2 != 0;
    }

    @Override
    public void onClick(View v) {
        // Tapping the badge that is currently biggest reports it to clickListener. Tapping any
        // other badge scrolls it to the centre instead.
        if (v instanceof BadgeView) {
            BadgeView hex = (BadgeView) v;
            BadgeView center = getCenterView();
            if (hex == center) {
                if (clickListener != null) {
                    clickListener.onBadgeClick(center.getBadge());
                }
            } else {
                scrollToView(hex);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets taps reach the badges as clicks, and takes the gesture over only once the finger
        // has moved past touchSlop from its down point.
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                // Initial action
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                isTouching = true;
                // A new touch stops any running scroll animation where it is.
                if (flingAnimator != null) {
                    flingAnimator.cancel();
                }
                // The detector gets the down event here because onTouchEvent never sees it when a
                // badge takes the touch, and later scrolls and flings are measured from that down.
                gestureDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Check if eligible to start gesture
                final float xDiff = Math.abs(touchDownX - ev.getRawX());
                // Raw screen coordinates, matching the ones stored on the down event.
                final float yDiff = Math.abs(touchDownY - ev.getRawY());
                if (xDiff > touchSlop || yDiff > touchSlop) {
                    return true;
                }
                break;
            default:
                return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final boolean used = gestureDetector.onTouchEvent(ev);

        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When the detector does not consume an up or cancel, such as a release too slow
                // to fling, the content snaps to the biggest badge.
                if (!used) {
                    snapToClosest();

                    if (scrollListener != null) {
                        scrollListener.onScrollChanged(false);
                    }
                }
                break;
            default:
                break;
        }
        return used;
    }

    public interface ScrollChangedListener {
        /**
         * isScrolling is true when a drag starts, and false when an animation ends, a snap runs or
         * a release comes without a fling.
         */
        void onScrollChanged(boolean isScrolling);
    }

    public interface BadgeClickListener {
        void onBadgeClick(Badge badge);
    }
}
