package com.galvivik.notificationlib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class SetService {

	/**
	 * Schedules a daily check in AlarmReceiver that reminds the user after the given days without
	 * opening the app. The same PendingIntent is reused, so calling this again replaces the alarm.
	 */
	public static void SetService(Context context, int days) {
		Intent intent = new Intent(context, AlarmReceiver.class).putExtra(AlarmReceiver.EXTRA_DAYS, days);
		// FLAG_UPDATE_CURRENT writes the new days value into the existing intent's extras.
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The first check is one day from now. RTC does not wake the device, so a check can wait
		// until it wakes.
		alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
				AlarmManager.INTERVAL_DAY, operation);
	}
}
