/*
 * Offers a rate-the-app dialog and records in the default shared preferences when the user no
 * longer wants to be asked. tryToShowView shows the dialog only while that flag is unset, whereas
 * show always displays it, so an explicit rate button can still reopen it. One listener serves all
 * three buttons: rate opens the store page and sets the flag, later only closes the dialog, and no
 * thanks sets the flag.
 */
package com.galvivik.rateapplib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class ShowRate {

	private static final String PREF_RATE_DONE = "PREF_RATE_DONE";

	/** Offers the rate dialog unless the user has already rated or said no thanks. */
	public static void tryToShowView(Activity activity, boolean amazon, String appName, int iconRes) {
		if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(PREF_RATE_DONE, false)) {
			show(activity, amazon, appName, iconRes);
		}
	}

	/** Shows the rate dialog; amazon picks the Amazon store instead of Google's. */
	public static void show(final Activity activity, final boolean amazon, String appName, int iconRes) {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_rate);
		((ImageView) dialog.findViewById(R.id.icon)).setImageResource(iconRes);
		((TextView) dialog.findViewById(R.id.txtSubTitleScansDialog)).setText(activity.getString(R.string.text_info, appName));

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.btnRateIt) {
					String url = activity.getString(amazon ? R.string.market_amazon_app_url : R.string.market_google_url)
							+ activity.getPackageName();
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				// Both rate and no thanks set the flag. Only later leaves it unset, so
				// tryToShowView offers the dialog again.
				if (v.getId() != R.id.btnRateLater) {
					preferences.edit().putBoolean(PREF_RATE_DONE, true).commit();
				}
				// The dialog closes whichever button was pressed.
				dialog.dismiss();
			}
		};
		dialog.findViewById(R.id.btnRateIt).setOnClickListener(listener);
		dialog.findViewById(R.id.btnRateLater).setOnClickListener(listener);
		dialog.findViewById(R.id.btnRateNo).setOnClickListener(listener);
		dialog.show();
	}
}
