/*
 * Handles the repeating alarm by posting a reminder notification once the app has gone unopened
 * for a set number of days. The last launch time, the activity suffix, the title and the text all
 * come from the default shared preferences. Only the day threshold travels in the intent extra.
 * Tapping the notification opens the named activity in a new task.
 */
package com.galvivik.notificationlib;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

/** The daily check that SetService schedules. */
public class AlarmReceiver extends BroadcastReceiver {

	static final String EXTRA_DAYS = "days";

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		long lastLaunch = preferences.getLong("PREF_TIME_LAST_LAUNCH", 0);
		long days = intent.getIntExtra(EXTRA_DAYS, 0);
		// A stored value of 0 means no recorded launch, so no reminder is posted. Example: with
		// days 2, a launch 1.9 days ago gives 1.9 < 2 and returns, while one 3 days ago passes.
		// Because days is a long, the product is computed in long arithmetic.
		if (lastLaunch == 0 || System.currentTimeMillis() - lastLaunch < days * AlarmManager.INTERVAL_DAY) return;

		Intent launch = new Intent().setClassName(context,
				context.getPackageName() + preferences.getString("PREF_ClASS_TO_LAUNCH", ""));
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Using the fixed id 1 in notify means a later reminder replaces the earlier one.
		// FLAG_UPDATE_CURRENT refreshes the stored launch intent.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.notify)
				.setContentTitle(preferences.getString("PREF_PUSH_TITLE", ""))
				.setContentText(preferences.getString("PREF_PUSH_TEXT", ""))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT));
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, builder.build());
	}
}
