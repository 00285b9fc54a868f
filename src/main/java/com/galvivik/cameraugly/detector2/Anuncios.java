/*
 * Builds a smart-size AdMob banner from the admob_id string resource, adds it at full width to the
 * activity's R.id.Anuncio LinearLayout and requests an ad. When the banner flag forces ads off, it
 * returns null and touches no view. The caller must already have set a content view that holds
 * that layout.
 */
package com.galvivik.cameraugly.detector2;

import android.app.Activity;
import android.widget.LinearLayout;

import com.galvivik.cameraugly.detector2.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Anuncios {
	public static AdView anuncio(Activity activity) {

		AdView adView=null;
		if(!Utils.FORCE_ADS_MODE_OFF_BANNER){
			adView = new AdView(activity);
			adView.setAdUnitId(activity.getResources().getString(R.string.admob_id));
			adView.setAdSize(AdSize.SMART_BANNER);
	
			LinearLayout layout = (LinearLayout) activity
					.findViewById(R.id.Anuncio);
	
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(adView, params);
	
			adView.loadAd(new AdRequest.Builder().build());
		}
		return adView;
	}

}
