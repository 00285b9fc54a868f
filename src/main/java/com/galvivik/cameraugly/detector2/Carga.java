/*
 * Menu activity that is the entry point to MainActivity. It sets up the menu layout, a banner and
 * an interstitial. On each resume it records the launch time, reloads the interstitial and offers
 * the cookies and rate dialogs. The start button goes to MainActivity either directly or through
 * the interstitial, whose close handler performs the navigation.
 */
package com.galvivik.cameraugly.detector2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galvivik.cameraugly.detector2.utils.Analytics;
import com.galvivik.cameraugly.detector2.utils.Common;
import com.galvivik.cameraugly.detector2.utils.Constants;
import com.galvivik.cameraugly.detector2.utils.Utils;
import com.galvivik.cookiesdialog.CookiesView;
import com.galvivik.moreappslib.UtilsMoreApps;
import com.galvivik.rateapplib.ShowRate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Carga extends FragmentActivity{
	
	/**
	 * Replaced by a new, unloaded instance on every call to setInterstitialOpen. It stays null
	 * when interstitials are forced off, and onClickMenuStart checks for that.
	 */
	protected InterstitialAd interstitialAdOpen;
	/**
	 * Null when banners are forced off, so the lifecycle calls below guard it.
	 */
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		setInterstitialOpen();

		Analytics.trackScreenVisit(this, "Carga");
		
		UtilsMoreApps.setImgMoreApps(findViewById(R.id.imgMoreApps),
				this, MyApplication.ID_APP, getResources().getString(R.string.more_apps));
		// Must run after setContentView, because the banner is inserted into R.id.Anuncio of the
		// menu layout.
		adView=Anuncios.anuncio(this);
	}
	
	private void setInterstitialOpen(){
		if (!Utils.FORCE_ADS_MODE_OFF_INTERSTITIAL){
		    interstitialAdOpen = new InterstitialAd(this);
		    interstitialAdOpen.setAdUnitId(getResources().getString(R.string.interstitial_id));
		    
		    // Once the ad is shown, dismissing it is the only route to MainActivity, since
		    // onClickMenuStart skips its own startActivity in that branch.
		    interstitialAdOpen.setAdListener(new AdListener() {
		    	@Override public void onAdClosed() {
		    		super.onAdClosed();
		    		startActivity(new Intent(Carga.this, MainActivity.class));
		        }
		      });

		    interstitialAdOpen.loadAd(new AdRequest.Builder().build());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(adView!=null) adView.resume();
		// Runs on every resume, so returning from MainActivity loads a new interstitial for the
		// next start tap.
		setInterstitialOpen();
		
		SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
	    // Overwritten on every resume, not only the first launch. commit writes synchronously
	    // before the dialogs below are tried.
	    preferences.edit().putLong(Constants.PREF_TIME_LAST_LAUNCH, System.currentTimeMillis()).commit();	
		
		CookiesView.showView(this);
		
		ShowRate.tryToShowView(this, false, getString(R.string.app_name), R.drawable.ic_launcher);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(adView!=null) adView.destroy();
	}
		
	public void onClickMenuStart(View view){
		// The ad is used only if it has finished loading and Common.shownAd allows it. Recording
		// the shown time first lets the next check see this showing. Otherwise, the app navigates
		// immediately.
		if (interstitialAdOpen!=null && interstitialAdOpen.isLoaded() && Common.shownAd(getApplicationContext())){
	       Common.setLasAdShownTime(getApplicationContext());
	       interstitialAdOpen.show();
	    }else{
	    	startActivity(new Intent(Carga.this, MainActivity.class));
	    }
	}
	
	public void onClickMoreApps(View view){
		UtilsMoreApps.launchMoreApps(this, MyApplication.ID_APP, getResources().getString(R.string.more_apps));
	}
	
	public void onClickRate(View view){
		ShowRate.show(this, false, getString(R.string.app_name), R.drawable.ic_launcher);
	}
	
	public void onClickShare(View view){
		Common.share(this);
	}
	
}
