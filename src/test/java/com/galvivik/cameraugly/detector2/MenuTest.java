/*
 * Exercises the menu's buttons and the dialogs shown over it by launching the app through App and
 * inspecting the intents and dialogs that Robolectric records. The showing helper finds a visible
 * dialog by one of its view ids, which tells the cookie notice and the rate dialog apart.
 * assertOpens checks the next started ACTION_VIEW intent and its data. Launches within one test
 * share preferences, so what one launch stores decides which dialogs the next launch shows.
 */
package com.galvivik.cameraugly.detector2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvivik.cameraugly.detector2.utils.Common;
import com.galvivik.cameraugly.detector2.utils.Constants;
import com.parse.ParseInstallation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends App {

	private static final String PACKAGE = "com.galvivik.cameraugly.detector2";

	/** The dialog on screen that holds the given view, or null. */
	private static Dialog showing(int viewId) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// getShownDialogs also returns dismissed dialogs, so isShowing filters those out. The
			// view id then picks the notice or the rate dialog.
			if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
		}
		return null;
	}

	private static void assertOpens(Activity activity, String address) {
		// getNextStartedActivity consumes the intent it returns, so two calls in a row check two
		// successive starts.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(address, intent.getDataString());
	}

	@Test
	public void startButtonOpensTheScanScreen() throws Exception {
		Activity menu = App.launch();
		App.click(menu, R.string.start);
		assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void interstitialWaitsFortyFiveSecondsAfterTheLastOne() {
		Context context = App.context();
		// With no stored time the interstitial is due. Right after a show is recorded it is not.
		// Backdating the stored time by 45000 ms (45 s) makes it due again, so 45 s is enough of a
		// gap.
		assertTrue(Common.shownAd(context));
		Common.setLasAdShownTime(context);
		assertFalse(Common.shownAd(context));
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putLong(Constants.PREF_AD_SHOWN_AT, System.currentTimeMillis() - 45000).commit();
		assertTrue(Common.shownAd(context));
	}

	@Test
	public void shareOffersTheAppsText() throws Exception {
		Activity menu = App.launch();
		App.click(menu, R.string.share);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains(menu.getString(R.string.app_name)));
		// The share text must carry the web store link, which is the web_google_url string
		// followed by the package name.
		assertTrue(text, text.contains(menu.getString(R.string.web_google_url) + PACKAGE));
	}

	@Test
	public void cookieNoticeShowsUntilAccepted() throws Exception {
		Activity menu = App.launch();
		// The notice appears on the first launch without any click.
		Dialog notice = showing(R.id.button_cookies);
		TextView text = notice.findViewById(R.id.textView_cookies);
		assertTrue(text.getText().toString().startsWith(menu.getString(R.string.text1_cookies)));

		notice.findViewById(R.id.button_cookies).performClick();
		assertFalse(notice.isShowing());
		// A second launch shares the same preferences, so the accepted flag keeps the notice
		// hidden.
		App.launch();
		assertNull(showing(R.id.button_cookies));
	}

	@Test
	public void rateButtonShowsTheDialogAndRateItOpensTheStore() throws Exception {
		Activity menu = App.launch();
		App.click(menu, R.string.rate_app);
		Dialog rate = ShadowDialog.getLatestDialog();
		ImageView icon = rate.findViewById(R.id.icon);
		assertEquals(R.drawable.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
		TextView info = rate.findViewById(R.id.txtSubTitleScansDialog);
		assertTrue(info.getText().toString().contains(menu.getString(R.string.app_name)));

		rate.findViewById(R.id.btnRateIt).performClick();
		// The Google market scheme is used for this package, and the dialog has closed by the time
		// the store opens.
		assertOpens(menu, "market://details?id=" + PACKAGE);
		assertFalse(rate.isShowing());
	}

	@Test
	public void menuVisitsOfferRatingUntilNoThanks() throws Exception {
		App.launch();
		// The first menu visit offers the dialog by itself. Pressing later leaves the flag unset,
		// so the next launch offers it again.
		showing(R.id.btnRateLater).findViewById(R.id.btnRateLater).performClick();
		assertNull(showing(R.id.btnRateLater));
		App.launch();
		showing(R.id.btnRateNo).findViewById(R.id.btnRateNo).performClick();
		// After no thanks, a launch no longer offers the dialog, but the menu's rate button still
		// opens it.
		Activity menu = App.launch();
		assertNull(showing(R.id.btnRateNo));
		App.click(menu, R.string.rate_app);
		assertNotNull(showing(R.id.btnRateNo));
	}

	@Test
	public void moreAppsOpensTheMakersPage() throws Exception {
		Activity menu = App.launch();
		// Launching tags the Parse installation with the app's id.
		assertEquals(MyApplication.ID_APP, ParseInstallation.getCurrentInstallation().getString("idApp"));
		String page = menu.getString(R.string.more_apps);

		menu.findViewById(R.id.imgMoreApps).performClick();
		assertOpens(menu, page);
		// The image and the labelled item both open the same page, given by the more_apps string.
		App.click(menu, R.string.more_apps_label);
		assertOpens(menu, page);
	}
}
