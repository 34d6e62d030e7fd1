// Stand-in for ViewPagerIndicator's CirclePageIndicator (Maven serves only an apklib and a fork bound to the support
// ViewPager; the code passes both androidx and support ViewPagers): draws one dot per page and fills the current one,
// following the pager; page-change callbacks are handed on to the listener set here.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private androidx.viewpager.widget.ViewPager pager;
    private android.support.v4.view.ViewPager supportPager;
    private androidx.viewpager.widget.ViewPager.OnPageChangeListener listener;
    private android.support.v4.view.ViewPager.OnPageChangeListener supportListener;
    private int currentPage;
    private float pageOffset;

    /**
     * The layout's attributes are ignored here, unlike the library's indicator, which reads its
     * radius, colours, stroke, orientation and snapping from the style; this stub always draws
     * horizontally, with a radius of 3 dp and fixed colours.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(0x88FFFFFF);
        fillPaint.setColor(Color.WHITE);
    }

    public void setViewPager(androidx.viewpager.widget.ViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager = viewPager;
        supportPager = null;
        currentPage = viewPager.getCurrentItem();
        // The listener is added here, unlike the library, which sets itself as the pager's only
        // listener and returns early when handed the same pager again; here, each call adds
        // another forwarding listener.
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onScrolled(position, positionOffset);
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                onScrolled(position, 0);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        requestLayout();
    }

    public void setViewPager(android.support.v4.view.ViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        supportPager = viewPager;
        pager = null;
        currentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onScrolled(position, positionOffset);
                if (supportListener != null) {
                    supportListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                onScrolled(position, 0);
                if (supportListener != null) {
                    supportListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (supportListener != null) {
                    supportListener.onPageScrollStateChanged(state);
                }
            }
        });
        requestLayout();
    }

    public void setOnPageChangeListener(androidx.viewpager.widget.ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setOnPageChangeListener(android.support.v4.view.ViewPager.OnPageChangeListener listener) {
        supportListener = listener;
    }

    private void onScrolled(int position, float offset) {
        currentPage = position;
        pageOffset = offset;
        invalidate();
    }

    private int pageCount() {
        if (pager != null && pager.getAdapter() != null) {
            return pager.getAdapter().getCount();
        }
        if (supportPager != null && supportPager.getAdapter() != null) {
            return supportPager.getAdapter().getCount();
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float step = 3 * radius;
        float left = (getWidth() - (count * 2 * radius + (count - 1) * radius)) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Unlike the library, this stub draws no stroke outline around the page dots.
            canvas.drawCircle(left + i * step, y, radius, pagePaint);
        }
        canvas.drawCircle(left + (currentPage + pageOffset) * step, y, radius, fillPaint);
    }
}
