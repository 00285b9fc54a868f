/*
 * Shows a cookie notice as a title-less dialog over the given activity and records acceptance in
 * the default shared preferences. showView checks that flag first and returns at once when it is
 * set, so it can be called on every start and the notice appears only until its button is pressed;
 * the button writes the flag and closes the dialog.
 */
package com.galvivik.cookiesdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galvivik.cookies.dialog.R;

public class CookiesView {

	private static final String PREF_COOKIES_ACCEPTED = "PREF_COOKIES_ACCEPTED";

	/** Shows the cookie notice over the activity until the user accepts it once. */
	public static void showView(Activity activity) {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// A missing key reads as false, so a fresh install shows the notice.
		if (preferences.getBoolean(PREF_COOKIES_ACCEPTED, false)) return;

		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_cookies);
		((TextView) dialog.findViewById(R.id.textView_cookies)).setText(activity.getString(R.string.text1_cookies)
				+ " " + activity.getString(R.string.text2_cookies) + " " + activity.getString(R.string.text3_cookies));
		dialog.findViewById(R.id.button_cookies).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit writes synchronously, so a showView call straight after the click already
				// reads true. Closing the dialog any other way leaves the flag unset, so the
				// notice returns next time.
				preferences.edit().putBoolean(PREF_COOKIES_ACCEPTED, true).commit();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
