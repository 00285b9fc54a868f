/*
 * Helpers for store links, sharing, ad pacing and service checks. moreApps and rate open store
 * URLs built from string resources, and share offers app text through a chooser. setLasAdShownTime
 * and shownAd together throttle ads through a time stored in default shared preferences.
 */
package com.galvivik.cameraugly.detector2.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.galvivik.cameraugly.detector2.R;

public class Common {

	public static void moreApps(Context c){

		String url= c.getString(R.string.developer_google);

        Intent it = new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
		// NEW_TASK lets the activity start from a non-Activity Context such as the Application.
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(it);
	}

	public static void rate(Context c){

		// The package name is appended directly to the resource prefix, so that prefix must end
		// where the app ID belongs.
		String url =  c.getString(R.string.market_google_url) + c.getPackageName();
		Intent myAppStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		myAppStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(myAppStoreIntent);
	}

	public static void share(Context c) {

		try {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");

			String url = c.getString(R.string.web_google_url) + c.getPackageName();

			StringBuffer sb = new StringBuffer();

			sb.append("\n" +  c.getString(R.string.app_name) + " \n");
			sb.append("\n"  + c.getString(R.string.fb_description) + " \n");
			sb.append(url + "\n");

			sharingIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());

			c.startActivity(Intent.createChooser(sharingIntent, c.getString(R.string.app_name)));
		} catch (Exception e) {
			return;
		}
	}

	public static void setLasAdShownTime(Context ctx) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		// commit writes synchronously, so the new time is stored before shownAd reads it again.
		sp.edit().putLong(Constants.PREF_AD_SHOWN_AT, System.currentTimeMillis()).commit();

	}

	public static boolean shownAd(Context ctx) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		long lastShown = sp.getLong(Constants.PREF_AD_SHOWN_AT, 0L);

		// Example: shown at 100000 ms, then at 140000 the gap is 40000, under 45000, so false; at
		// 145000 it is true. With no stored time, lastShown is 0 and the result is true.
		if (System.currentTimeMillis() - lastShown >= 45000L) return true;
		else return false;
	}


    public static  boolean isMyServiceRunning(Context ctx,Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for all running services, matched by fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
