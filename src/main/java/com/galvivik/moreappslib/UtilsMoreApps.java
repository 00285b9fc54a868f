/*
 * Connects the app to a Parse backend, tags its installation record with the app id, and wires a
 * "more apps" link. initializeParse must run before anything reads ParseInstallation.
 * setImgMoreApps attaches a click listener that routes each click through launchMoreApps, which
 * opens the given address with an ACTION_VIEW intent.
 */
package com.galvivik.moreappslib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.parse.Parse;
import com.parse.ParseInstallation;

public class UtilsMoreApps {

	/**
	 * Application id and client key come from the manifest meta-data com.parse.APPLICATION_ID and
	 * com.parse.CLIENT_KEY, the backend's address from com.parse.SERVER_URL.
	 */
	public static void initializeParse(Context context, String idApp) {
		try {
			String server = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("com.parse.SERVER_URL");
			Parse.initialize(new Parse.Configuration.Builder(context).server(server).build());
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, Parse stays uninitialised and the installation record
			// is never touched.
			return;
		}
		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		installation.put("idApp", idApp);
		// The save is asynchronous, so this method returns before the backend has the record.
		installation.saveInBackground();
	}

	public static void launchMoreApps(Activity activity, String idApp, String address) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
	}

	public static void setImgMoreApps(View view, final Activity activity, final String idApp, final String address) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchMoreApps(activity, idApp, address);
			}
		});
	}
}
