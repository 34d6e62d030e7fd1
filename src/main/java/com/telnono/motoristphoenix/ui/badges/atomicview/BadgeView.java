/*
 * Holds one badge with its family, plus a push offset that sits on top of the view's own
 * translation. The container adds offsets while drawing and folds them into the translation.
 * resetOffset strips them again, so getBaseX and getBaseY give the position without the push.
 */
package com.telnono.motoristphoenix.ui.badges.atomicview;

import android.content.Context;
import android.util.AttributeSet;

import com.cynovia.common.model.badges.Badge;
import com.cynovia.common.model.badges.BadgeFamily;
import com.cynovia.common.ui.customviews.PhoenixImageView;

/**
 *Hexagon view.
 */
public class BadgeView extends PhoenixImageView {
    private Badge badge;
    private BadgeFamily family;
    /**
     * Mirrors the scale applied through setScale. It stays 0 for views built by the plain view
     * constructors and starts at 1 for the badge constructor.
     */
    private float scale;
    private float offsetX;
    private float offsetY;

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BadgeView(Context context, Badge badge) {
        super(context);
        this.badge = badge;
        this.family = BadgeFamily.fromBadge(badge);
        this.scale = 1f;
        setShowLoadingAnimation(false);
    }

    public final BadgeFamily getFamily() {
        return family;
    }

    public final void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
        this.scale = scale;
    }

    public final Badge getBadge() {
        return badge;
    }

    public final float getScale() {
        return scale;
    }

    /**
     * Offsets accumulate, so several neighbours can each add a push in one drawing pass.
     */
    public final void addOffsetX(float translationX) {
        offsetX += translationX;
    }

    public final void addOffsetY(float translationY) {
        offsetY += translationY;
    }

    public final float getBaseX() {
        return getX() - offsetX;
    }

    public final float getBaseY() {
        return getY() - offsetY;
    }

    /**
     * Takes the accumulated offsets back out of the translation and zeroes them. Call it before
     * adding new offsets so pushes don't compound from one pass to the next.
     */
    public final void resetOffset() {
        setTranslationX(getTranslationX() - offsetX);
        setTranslationY(getTranslationY() - offsetY);
        offsetX = offsetY = 0.0F;
    }

    public final float getOffsetX() {
        return offsetX;
    }

    public final float getOffsetY() {
        return offsetY;
    }
}
