/*
 * Shared string constants: camera-facing names, labels passed as analytics categories,
 * SharedPreferences keys and the asset path of the custom font. Other classes read them by name,
 * so changing a key's value changes where its preference is stored.
 */
package com.galvivik.cameraugly.detector2.utils;

public class Constants {
	
	public static final String CAMERA_FACING_FRONT = "CAMERA_FACING_FRONT";
	public static final String CAMERA_FACING_BACK = "CAMERA_FACING_BACK";

	// TRACKER
	public static final String ESCANEO_TRACKER= "Escaneo";
	public static final String CLICK_TRACKER= "Click Tracker";
	public static final String RATE_TRACKER= "Rater";
	public static final String FACEBOOK_TRACKER= "Facebook";
	public static final String AD_TRACKER= "Anuncio Interstitial";
    public static final String COMPRA_TRACKER= "Compra";
	public static final String OTHERS_TRACKER= "Varios";  


	public static final String PREF_PUSH_TITLE = "PREF_PUSH_TITLE";
	public static final String PREF_PUSH_TEXT = "PREF_PUSH_TEXT";
	public static final String PREF_ClASS_TO_LAUNCH = "PREF_ClASS_TO_LAUNCH";
	public static final String PREF_TIME_LAST_LAUNCH = "PREF_TIME_LAST_LAUNCH";

	
	/**
	 * Path relative to assets that Utils.setTextApparence loads with Typeface.createFromAsset, so
	 * the file must exist there.
	 */
	public static final String FONT = "fonts/goodtimes.ttf";
	public static final String SCANNING_LEFT="scanning_left";
	public static final String DATE_LAST_SCAN="date_last_spendd";
	public static final String DATE_SHARE_APP="date_share_app";

	/**
	 * Key under which Common.setLasAdShownTime writes, and Common.shownAd reads, the last ad time
	 * in epoch milliseconds.
	 */
	public static final String PREF_AD_SHOWN_AT = "PREF_AD_SHOWN_AT";

	public static final String CLOSING_TAG = "closing_tag";

    public static final String PREF_SOUND_ON = "sound_on";


}
