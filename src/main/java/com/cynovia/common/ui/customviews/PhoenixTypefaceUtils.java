/*
 * Static helper that chooses the typeface for text views. setFont first stores the requested
 * PhoenixFont as a view tag, so resetFont can apply it again later. It then picks one of three
 * results: a Comic Sans override; the platform default, with bold or italic where needed, when the
 * universal-font config is on or the font is Native; or otherwise a Futura asset. Loaded assets
 * are cached by file name. init registers this class as the MGTypefaceUtils font loader, so views
 * built from attributes get the font named by their typefaceStyle attribute.
 */
package com.cynovia.common.ui.customviews;

import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.log.Logger;
import app.session.AppSession;

import com.cynovia.common.PhoenixApplication;
import com.cynovia.mgcommon.ui.customview.MGTypefaceUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.HashMap;
import java.util.Map;

public class PhoenixTypefaceUtils {
	public static final String TAG = "typefaceStyle";
	private static boolean comicSansFont;

	public static enum PhoenixFont {
		Book, Bold, Heavy, Light, Medium, Italic, Native, Pennzoil, Lightpennzoil, PennzoilBook;

		/**
		 * "default" maps to Native, and other names match constant names ignoring case. An unknown
		 * value is logged, and it and null both give Book: "heavy" gives Heavy, "thin" gives Book.
		 */
		private static PhoenixFont fromString(String item) {
			if (item != null) {
				if (item.equalsIgnoreCase("default")) {
					return PhoenixFont.Native;
				}
				for (PhoenixFont font : values()) {
					if (font.name().equalsIgnoreCase(item)) {
						return font;
					}
				}
				System.err.println("Failed to find " + item);
			}
			return Book;
		}

		public static PhoenixFont fromAttributeSet(AttributeSet attrs) {
			if (attrs == null) {
				// With no attributes the result is null, which setFont treats as the plain default
				// typeface.
				return null;
			}

			return PhoenixFont.fromString(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", TAG));
		}
	}

	/**
	 * Shared by every view for the life of the process, keyed by asset path.
	 */
	private static Map<String, Typeface> cache = new HashMap<String, Typeface>();

	private PhoenixTypefaceUtils() {
	}

	/**
	 * Several fonts share one file. The default branch gives Book, although setFont sends Native
	 * to the platform branch before this switch is reached.
	 */
	private static Typeface getFuturaFont(PhoenixFont font) {
		switch (font) {
			case Pennzoil:
			case Bold:
			case Medium:
				return getTypeface("fonts/FuturaStd-Medium.otf");
			case Heavy:
				return getTypeface("fonts/FuturaStd-Heavy.otf");
			case Book:
				return getTypeface("fonts/FuturaStd-Book.otf");
			case PennzoilBook:
				return getTypeface("fonts/FuturaStd-Book.otf");
			case Italic:
				return getTypeface("fonts/FuturaStd-BookOblique.otf");
			case Lightpennzoil:
			case Light:
				return getTypeface("fonts/FuturaStd-Light.otf");
			default:
				return getTypeface("fonts/FuturaStd-Book.otf");
		}
	}

	private static Typeface getTypeface(String filename) {
		// The check uses containsKey rather than a null from get, so a failed load, cached as
		// null, is not retried.
		if (!cache.containsKey(filename)) {
			try {
				cache.put(filename, Typeface.createFromAsset(PhoenixApplication.getInstance().getAssets(), filename));
			}
			catch (Exception e) {
				Logger.logException("Typeface", "Failed to load " + filename, e);
				cache.put(filename, null);
			}
		}
		return cache.get(filename);
	}

	public static void resetFont(TextView tv) {
		// The tag holds the last font passed to setFont; if none was ever set, null gives the
		// default typeface.
		setFont(tv, (PhoenixFont) tv.getTag(R.attr.typefaceStyle));
	}

	public static void setFont(TextView tv, PhoenixFont font) {
		tv.setTag(R.attr.typefaceStyle, font);
		// Comic Sans overrides both the font and the config, but the tag was already stored, so
		// turning it off and calling resetFont brings the chosen font back.
		if (comicSansFont) {
			tv.setTypeface(getTypeface("fonts/LDFComicSans.ttf"));
		}
		else {
			if (font == null) {
				tv.setTypeface(null);

			}
			else {
				if (isUseUniversalFont() || font == PhoenixFont.Native) {
					switch (font) {
						case Bold:
						case Pennzoil:
							tv.setTypeface(null, Typeface.BOLD);
							break;
						case Book:
						case Light:
						case Medium:
						case Lightpennzoil:
						case PennzoilBook:
						case Native:
							tv.setTypeface(null);
							break;
						case Heavy:
							tv.setTypeface(null, Typeface.BOLD);
							break;

						case Italic:
							tv.setTypeface(null, Typeface.ITALIC);
							break;
					}

				}
				else {
					tv.setTypeface(getFuturaFont(font));
				}
			}
		}
	}

	public static void init() {
		MGTypefaceUtils.init(new MGTypefaceUtils.FontLoader() {
			@Override
			public void setFont(TextView tv, AttributeSet attrs) {
				PhoenixTypefaceUtils.setFont(tv, PhoenixFont.fromAttributeSet(attrs));
			}
		});

	}

	/**
	 * @return the comicSansFont
	 */
	public static boolean isComicSansFont() {
		return comicSansFont;
	}

	private static boolean isUseUniversalFont() {
		boolean useUniversalFont = false;

		try {
			// A null anywhere in the config chain is treated as the universal font being off.
			useUniversalFont = AppSession.getGlobalConfig().getConfig().getUniversalFont();
		}
		catch (NullPointerException ex) {
		}
		return useUniversalFont;
	}

	/**
	 * @param comicSansFont
	 *            the comicSansFont to set
	 */
	public static void setComicSansFont(boolean comicSansFont) {
		PhoenixTypefaceUtils.comicSansFont = comicSansFont;
	}
}
