/*
 * Sets up app-wide state when the process starts. It passes ID_APP to
 * UtilsMoreApps.initializeParse, stores the launch class name and the push text and title in the
 * default preferences, calls SetService.SetService with 2, and loads the AsyncTask class.
 * getTracker creates one Analytics tracker per TrackerName on the first request and returns the
 * cached tracker after that.
 */
package com.galvivik.cameraugly.detector2;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvivik.cameraugly.detector2.utils.Constants;
import com.galvivik.moreappslib.UtilsMoreApps;
import com.galvivik.notificationlib.SetService;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {

    public static final String ID_APP = "11";

	public enum TrackerName {
		TRACKER,
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    @Override
    public void onCreate() {
        super.onCreate();
		UtilsMoreApps.initializeParse(this, ID_APP);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferences.edit().putString(Constants.PREF_ClASS_TO_LAUNCH, ".Carga").apply();
        preferences.edit().putString(Constants.PREF_PUSH_TEXT, getString(R.string.push_text)).apply();
        preferences.edit().putString(Constants.PREF_PUSH_TITLE, getString(R.string.app_name)).apply();

        SetService.SetService(this, 2);

        try {
            // Loading AsyncTask here makes its static setup run on the main thread; any failure is
            // ignored.
            Class.forName("android.os.AsyncTask");
        } catch(Throwable ignore) {}
    }

	/**
	 * synchronized so that concurrent first calls create only one tracker per key.
	 */
	synchronized public Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = analytics.newTracker(getString(R.string.ga_trackingId));
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}
}
