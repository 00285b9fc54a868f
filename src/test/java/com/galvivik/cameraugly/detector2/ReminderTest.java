/*
 * Drives the reminder chain end to end: the alarm the app schedules, the notification
 * AlarmReceiver posts when that alarm fires, and the activity the notification opens.
 * fireDaysAfterLastVisit backdates the stored launch time and then sends the first scheduled
 * alarm's PendingIntent, so each test controls the elapsed days without moving the clock.
 */
package com.galvivik.cameraugly.detector2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends App {

	/**
	 * One day in milliseconds, 86,400,000.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) App.context().getSystemService(Context.ALARM_SERVICE));
	}

	private NotificationManager notifications() {
		return (NotificationManager) App.context().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Fires the reminder's alarm as if the menu was last opened the given days ago. */
	private void fireDaysAfterLastVisit(double days) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(App.context()).edit()
				.putLong("PREF_TIME_LAST_LAUNCH", System.currentTimeMillis() - (long) (days * DAY)).commit();
		fire();
	}

	private void fire() throws Exception {
		// Assumes the first scheduled alarm is the reminder. Sending its PendingIntent delivers
		// the broadcast, and idling the looper runs onReceive.
		alarms().getScheduledAlarms().get(0).operation.send();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void reminderAfterDaysAwayOpensTheMenu() throws Exception {
		App.launch();
		// Clears Parse and runs the application's onCreate again, as a fresh process start would.
		// Afterwards a single alarm must remain, so scheduling again replaces the alarm rather
		// than adding a second one.
		endProcess();
		RuntimeEnvironment.getApplication().onCreate();
		assertEquals(1, alarms().getScheduledAlarms().size());
		assertEquals(AlarmManager.INTERVAL_DAY, alarms().getScheduledAlarms().get(0).getIntervalMs());

		// Three days away passes the receiver's threshold and posts a notification, whereas 1.9
		// days does not (see reminderWaitsTheDays).
		fireDaysAfterLastVisit(3);
		Notification reminder = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals(com.galvivik.notificationlib.R.drawable.notify, reminder.getSmallIcon().getResId());
		assertEquals(App.context().getString(R.string.app_name), reminder.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(App.context().getString(R.string.push_text), reminder.extras.getString(Notification.EXTRA_TEXT));
		// The content intent starts an activity from the application context. That started intent
		// is then opened to check that it leads to the menu.
		reminder.contentIntent.send();
		Activity menu = App.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(menu instanceof Carga);
	}

	@Test
	public void reminderWaitsTheDays() throws Exception {
		App.launch();
		// 1.9 days falls short of the threshold, so nothing is posted.
		fireDaysAfterLastVisit(1.9);
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
		// Without a stored launch time the receiver reads 0 and posts nothing.
		PreferenceManager.getDefaultSharedPreferences(App.context()).edit().remove("PREF_TIME_LAST_LAUNCH").commit();
		fire();
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
	}
}
