/*
 * Fixed scanner settings kept as constants rather than stored user preferences; only
 * KEY_FRONT_LIGHT is non-final and can change at runtime.
 */
package com.brivito.dsbframework.scanner;

/**
 * Class to hold the preferences.
 * Just the few things that a user needs to customize.
 */
public final class PreferencesActivity {
	public static final boolean KEY_DECODE_1D = true;
	public static final boolean KEY_DECODE_QR = true;
	public static final boolean KEY_DECODE_DATA_MATRIX = true;
	/**
	 * Unlike the boolean flags, this and KEY_HELP_VERSION_SHOWN hold strings rather than on or off
	 * values.
	 */
	public static final String KEY_CUSTOM_PRODUCT_SEARCH = "Custom search URL";
	public static final boolean KEY_PLAY_BEEP = true;
	public static final boolean KEY_VIBRATE = false;
	public static final boolean KEY_COPY_TO_CLIPBOARD = true;
	/**
	 * Being static, one value is shared, so a change applies to every reader at once.
	 */
	public static boolean KEY_FRONT_LIGHT = false;
	public static final boolean KEY_BULK_MODE = false;
	public static final boolean KEY_REMEMBER_DUPLICATES = false;
	public static final boolean KEY_SUPPLEMENTAL = true;
	public static final boolean KEY_AUTO_FOCUS = true;
	public static final boolean KEY_DISABLE_CONTINUOUS_FOCUS = true;
	public static final String KEY_HELP_VERSION_SHOWN = "preferences_help_version_shown";
}
