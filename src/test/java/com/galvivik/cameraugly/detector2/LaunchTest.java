/*
 * Checks what a launcher start sets up: the first screen, the reminder preferences and alarm, the
 * banner ad, and screen tracking. Each test enters through the manifest's launcher activity via
 * App, so the assertions reflect the app's real start path.
 */
package com.galvivik.cameraugly.detector2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends App {

	@Test
	public void launcherStartsTheAppToTheMenu() throws Exception {
		Activity menu = App.launch();

		assertTrue(menu instanceof Carga);
		MyApplication app = (MyApplication) menu.getApplication();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals(app.getString(R.string.app_name), preferences.getString("PREF_PUSH_TITLE", null));
		assertEquals(app.getString(R.string.push_text), preferences.getString("PREF_PUSH_TEXT", null));
		// AlarmReceiver appends this suffix to the package name to build the activity the reminder
		// opens.
		assertEquals(".Carga", preferences.getString("PREF_ClASS_TO_LAUNCH", null));
		// The launch time must be fresh (within one minute), or the reminder's days would count
		// from an older visit.
		assertTrue(System.currentTimeMillis() - preferences.getLong("PREF_TIME_LAST_LAUNCH", 0) < 60000);
		// Exactly one alarm is expected: the repeating daily reminder check.
		assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
		LinearLayout banner = menu.findViewById(R.id.Anuncio);
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void everyScreenSendsItsHitOnOneTracker() throws Exception {
		Activity menu = App.launch();
		Tracker tracker = ((MyApplication) menu.getApplication()).getTracker(MyApplication.TrackerName.TRACKER);
		// "&cd" holds the screen name of the tracker's last hit, so it shows which screen last
		// reported.
		assertEquals("Carga", tracker.get("&cd"));

		App.click(menu, R.string.start);
		Activity scan = App.follow(menu);
		// Getting the same tracker instance from a second activity shows that the application
		// reuses one tracker per TrackerName.
		assertSame(tracker, ((MyApplication) scan.getApplication()).getTracker(MyApplication.TrackerName.TRACKER));
		assertEquals("MainActivity", tracker.get("&cd"));
	}
}
