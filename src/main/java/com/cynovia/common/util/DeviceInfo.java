/*
 * Static holder of device and app facts. init reads version code and name, display size, density
 * and Google Play services status once from a Context into static fields, and the getters return
 * those cached values. Until init runs, numbers read as 0, versionName as null and both Play flags
 * as false. Other helpers derive values directly from Build, such as API level checks and the
 * hardware-based UUID that getDeviceId uses.
 */
package com.cynovia.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.LatLng;

import java.util.UUID;

public class DeviceInfo {

	private static int screenWidth;
	private static int screenHeight;
	private static int versionCode;
	private static String versionName;
	private static String libraryVersion = "2.0.2";
	private static float density;
	private static boolean enabled = true;
	private static boolean googlePlayAvailable;
	private static boolean googlePlayUpdateRequired;
	public static boolean debugOverride = false;

	public static void init(Context context) {
		try {
			// A missing package gives versionCode 0; for versionName it gives "" rather than null.
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			versionCode = 0;
		}

		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
		}

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		// Size in pixels as reported by the default display, in the orientation current when init
		// runs.
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;

		density = context.getResources().getDisplayMetrics().density;
		
		int isGooglePlayServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		// Any other result leaves both flags false.
		googlePlayAvailable = isGooglePlayServicesAvailable == ConnectionResult.SUCCESS;
		googlePlayUpdateRequired = isGooglePlayServicesAvailable == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static String getOsVersion() {
		return String.valueOf(android.os.Build.VERSION.RELEASE);
	}

	public static int getVersionCode() {
		return versionCode;
	}

	public static String getVersionName() {
		return versionName;
	}

	public static String getLibraryVersion() {
		return libraryVersion;
	}

	public static int dpToPx(float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel for positive values. Example:
		// 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, so 26. Before init the density is 0,
		// so every result is 0.
		return (int) (dp * density + 0.5f);
	}
	
	/**
	 * True only on API levels 21 and 22.
	 */
	public static boolean isLollipop() {
		return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP 
				|| Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1;
	}
	
	public static boolean isLollipopOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
				|| Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1;
	}

	public static String getDeviceId() {
		// A constant prefix is joined to the hardware UUID, and the result is passed through
		// CommonBaseClass.encode.
		return CommonBaseClass.encode("IdHolloway166" + DeviceInfo.getHardwareUuid());
	}

	public static void centerMap(LatLng position, Activity activity) {
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean isGooglePlayAvailable() {
		return googlePlayAvailable;
	}

	public static boolean isGooglePlayUpdateRequired() {
		return googlePlayUpdateRequired;
	}

	public static String getHardwareUuid() {
		// "35" followed by seven digits, each digit being the length of a Build field modulo 10.
		// For example, a BRAND of "google" contributes 6.
		String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
				+ (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);

		String m_szSerial;
		try {
			// SERIAL is read by reflection. Any exception falls back to the text "serial", so the
			// method always returns a UUID string.
			m_szSerial = android.os.Build.class.getField("SERIAL").get(null).toString();
			// Each int hash becomes one 64-bit half of the UUID, so two devices with the same
			// field lengths and serial give the same result.
			return new UUID(m_szDevIDShort.hashCode(), m_szSerial.hashCode()).toString();
		} catch (Exception e) {
			m_szSerial = "serial"; // some default value
			return new UUID(m_szDevIDShort.hashCode(), m_szSerial.hashCode()).toString();
		}
	}


	public static boolean isActivityGone(Activity activity) {
		// Null is checked first, so the later calls never see a null activity.
		return activity == null || activity.isFinishing() || activity.isDestroyed();
	}
}
