package com.cynovia.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Map;
import java.util.WeakHashMap;

import app.log.NetworkMonitor;

public class ViewUtils {

    /**
     * Visits in depth-first order, each parent before its children.
     */
    public static void forEachView(View startView, ViewVisitor visitor) {

        visitor.visit(startView);

        if (startView instanceof ViewGroup) {

            ViewGroup parent = (ViewGroup) (startView);

            final int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {

                View currentChild = parent.getChildAt(i);
                forEachView(currentChild, visitor);
            }

        }

    }

    public interface ViewVisitor {

        public void visit(View next);

    }

    /**
     * Enables the view and every view under it.
     */
    public static void enableViews(View root) {
        setEnabledAll(root, true);
    }

    /**
     * Disables the view and every view under it.
     */
    public static void disableViews(View root) {
        setEnabledAll(root, false);
    }

    private static void setEnabledAll(View root, final boolean enabled) {
        forEachView(root, new ViewVisitor() {
            public void visit(View next) {
                next.setEnabled(enabled);
            }
        });
    }

    public static int visibilityOf(boolean isVisible) {
        return isVisible ? View.VISIBLE : View.GONE;
    }

    /**
     * This will expand touch area of the passed view.
     *
     * @param view         View We want to expand the touch area
     * @param expandFactor The multiplicator that the hitRect will be multiplied by
     */
    public static void expandTouchArea(View view, float expandFactor) {
        // A touch delegate needs a parent View to install on; otherwise the call does nothing.
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        // Installed after the next layout, since the hit rect is still empty before the view is
        // laid out.
        ViewUtils.onNextLayout(view, new ExpandTouchRunnable(parent, view, expandFactor));
    }

    /**
     * The listener removes itself first, so the runnable runs only once.
     */
    public static void onNextLayout(View view, final Runnable runnable) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }

    private static final Map<View, NetworkMonitor.NetworkListener> networkListeners = new WeakHashMap<>();

    /**
     * Shows the "No Internet Connection" header of the view while the network is lost, until
     * unregisterView is called for the same view.
     */
    public static void registerView(final View root) {
        NetworkMonitor.NetworkListener listener = new NetworkMonitor.NetworkListener() {
            public void onDisconnected() {
                NoInternetViews.showNoInternetHeader(root);
            }

            public void onConnected() {
                NoInternetViews.hideNoInternetViews(root);
            }
        };
        unregisterView(root);
        networkListeners.put(root, listener);
        NetworkMonitor.addListener(listener);
    }

    public static void unregisterView(View root) {
        NetworkMonitor.NetworkListener listener = networkListeners.remove(root);
        if (listener != null) {
            NetworkMonitor.removeListener(listener);
        }
    }
}
