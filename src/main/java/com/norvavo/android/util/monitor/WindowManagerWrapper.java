/*
 * Finds the app's window root views by reading the window manager's private view list through
 * reflection. Each public query calls extractViewsFromWindow again and tests whether each view's
 * context is an Activity. A missing field or denied access gives an empty list, which makes the
 * counts zero and the current activity null.
 */
package com.norvavo.android.util.monitor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WindowManagerWrapper {

	WindowManager windowManager;

	public WindowManagerWrapper(WindowManager windowManager) {
		this.windowManager = windowManager;
	}

	/**
	 * Counts only the visible views whose context is an Activity; getActivityCount skips the
	 * visibility test.
	 */
	public int getRunningActivities() {
		int counter = 0;

		List<View> viewList = extractViewsFromWindow();
		for (View view : viewList) {
			if (view.getContext() instanceof Activity && view.getVisibility() == View.VISIBLE) {
				counter++;
			}
		}
		return counter;
	}

	public int getActivityCount() {
		int counter = 0;

		List<View> viewList = extractViewsFromWindow();
		for (View view : viewList) {
			if (view.getContext() instanceof Activity) {
				counter++;
			}
		}
		return counter;
	}

	/**
	 * Only the first view in the list is checked. If its context is not an Activity, the result is
	 * null even when a later view belongs to one.
	 */
	public Activity getCurrentActivityFromWindow() {
		List<View> viewList = extractViewsFromWindow();
		if (!viewList.isEmpty()) {
			Context possibleActivity = viewList.get(0).getContext();
			if (possibleActivity instanceof Activity) {
				return (Activity) possibleActivity;
			}
		}
		return null;
	}

	public List<View> extractViewsFromWindow() {
		// Reads the window manager's internal "mViews" list through reflection
		Field[] fields = windowManager.getClass().getDeclaredFields();

		Field field = null;
		try {
			// Whichever of mGlobal or mWindowManager is declared first wins. If neither exists,
			// mViews is looked up on the window manager itself.
			for (Field f: fields) {
				if (f.getName().equals("mGlobal")) {
					field = windowManager.getClass().getDeclaredField("mGlobal");
					break;
				} else if (f.getName().equals("mWindowManager")) {
					field = windowManager.getClass().getDeclaredField("mWindowManager");
					break;
				}
			}
		} catch (NoSuchFieldException e) {
		}

		Object globalObject = null;
		if (field == null) {
			globalObject = windowManager;
		} else {
			field.setAccessible(true);
			try {
				globalObject = field.get(windowManager);
			} catch (IllegalAccessException e) {
				return new ArrayList<View>();
			}
		}

		List<View> viewList;
		try {
			field = globalObject.getClass().getDeclaredField("mViews");
			field.setAccessible(true);
			// Above API 18, mViews is read as a List. At or below it, mViews is an array wrapped
			// by Arrays.asList, so the list returned there is fixed-size.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
				viewList = (List<View>) field.get(globalObject);
			} else {
				View[] array = (View[]) field.get(globalObject);
				viewList = array == null ? new ArrayList<View>() : Arrays.asList(array);
			}
		} catch (NoSuchFieldException e) {
			viewList = new ArrayList<View>();
		} catch (IllegalAccessException e) {
			viewList = new ArrayList<View>();
		}
		return viewList;
	}
}
