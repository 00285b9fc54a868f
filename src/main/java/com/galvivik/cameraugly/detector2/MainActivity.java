/*
 * Runs a countdown-then-scan screen. Pressing start clears the previous result and starts the
 * camera preview. Four chained counter animations then show 3, 2, 1 and a blank, and TaskScaneo
 * plays a scan animation for three seconds before taking a JPEG. The picture goes to
 * facesScanTask, which counts faces off the main thread; a face, or a fourth miss in a row, leads
 * to processScan, whose percentage and ugly or beautiful verdict come from Random rather than from
 * the image. The camera, media player and scan task are shared fields that onPause releases and
 * cancels before finishing the activity, so every pause ends the screen and onResume reopens the
 * camera.
 */
package com.galvivik.cameraugly.detector2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvivik.cameraugly.detector2.camera.CameraPreview;
import com.galvivik.cameraugly.detector2.camera.EstadoCamara;
import com.galvivik.cameraugly.detector2.utils.Analytics;
import com.galvivik.cameraugly.detector2.utils.Common;
import com.galvivik.cameraugly.detector2.utils.Constants;
import com.galvivik.cameraugly.detector2.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Method;
import java.util.Random;

@SuppressWarnings("deprecation")
public class MainActivity extends FragmentActivity {

	private RelativeLayout lyBackgroundCamera;
	private RelativeLayout lyButtons;
	private View lyScanResult;
	private ImageView scanLine;
	private TextView txtCounter;
	private TextView txtScanResult;
	private ImageView coverLeft;
	private ImageView coverRigth;
	private MediaPlayer mediaPlayer; 
	private Animation scanCountIn;
	private Animation animButtonStart;
	private Animation animResult;
	private Animation animScanError;
	private Animation animationInCounter;
	private Animation animationOutCounter;
	/**
	 * Countdown value shared by the two counter listeners: it starts at 3, drops by one at each
	 * out-animation, and is reset to 3 once it goes below zero.
	 */
	private int repeatsAnimationCounter = 3;
	private ProgressBar prgBarProcessing;
	private ImageView imgSpeaker;
	private ImageView imgResult;
	private Camera camera;
	AsyncTask<String, Integer, Long> taskScaneo;
	/**
	 * Background color resource picked by processScan and applied when animResult ends.
	 */
	int setThisColor;

	private CameraPreview cameraPreview;
	private boolean sounOn;
	/**
	 * Number of scans in a row that found no face; it goes back to 0 whenever a face is found.
	 */
	int noFaceDetectedCount = 0;
	/**
	 * Position in a four-scan cycle: at 0 the next scan rolls a new verdict and percentage, while
	 * 1 to 3 mean it only varies the last percentage.
	 */
	int numScans = 0;
	int percentageScan = 0;
	boolean isTypeScannedUgly = false;

	private AdView adView;
	
	protected InterstitialAd mInterstitial;

	/**
	 * Traced from 3, the starts show 3, 2 and 1 with the normal tick, then at 0 show a blank with
	 * the final sound; each end hands over to the out-animation.
	 */
	Animation.AnimationListener counterAnimationInListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {

			txtCounter.setText(Integer.toString(repeatsAnimationCounter));
			if (repeatsAnimationCounter > 0) {
				activateSound(R.raw.counter_normal, false);
			} else {
				txtCounter.setText(" ");
				activateSound(R.raw.counter_final, false);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			txtCounter.startAnimation(animationOutCounter);
		}
	};

	/**
	 * Decrements at the start of each out-animation. After the blank step the value is -1, so the
	 * end branch resets it to 3, hides the counter and starts the scan.
	 */
	Animation.AnimationListener counterAnimationOutListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			repeatsAnimationCounter--;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (repeatsAnimationCounter >= 0) {
				txtCounter.startAnimation(animationInCounter);
			} else {
				repeatsAnimationCounter = 3;
				txtCounter.setVisibility(View.INVISIBLE);
				startScann();
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// To keep the screen ON and display visible
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setInterstitialBack();

    	Analytics.trackScreenVisit(this, "MainActivity");

		// prepareCamara only picks the default camera and decides whether the switch button shows;
		// the camera itself is opened in onResume.
		prepareCamara();
		prepareSounds();
		prepareViews();
	}
	
	/**
	 * Builds the interstitial used by onBackPressed. Closing it, or leaving the app from it,
	 * finishes the activity, because the back press that showed it was consumed. It is skipped
	 * when Utils.FORCE_ADS_MODE_OFF_INTERSTITIAL is set, which leaves mInterstitial null.
	 */
	private void setInterstitialBack() {
		if (!Utils.FORCE_ADS_MODE_OFF_INTERSTITIAL) {
			mInterstitial = new InterstitialAd(this);
			mInterstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));
			mInterstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();					
					finish();
				}
				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
					finish();
				}
			});
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitial.loadAd(adRequest);
		}
	}

	// When the hardware button is pressed show interstitial add
	@Override
	public void onBackPressed() {
		// The ad is shown only once it has loaded and Common.shownAd returns true, with the show
		// time recorded first; otherwise back behaves normally.
		if (mInterstitial != null) {
			if (mInterstitial.isLoaded() && Common.shownAd(getApplicationContext())) {
				Common.setLasAdShownTime(getApplicationContext());
				mInterstitial.show();
				return;
			}
		}
		super.onBackPressed();
	}

	private void prepareViews() {
		scanLine = (ImageView) findViewById(R.id.scan_line);
		lyBackgroundCamera = (RelativeLayout) findViewById(R.id.lyMainUp);
		coverLeft = (ImageView) findViewById(R.id.coverLeft);
		coverRigth = (ImageView) findViewById(R.id.coverRigth);
		lyScanResult = findViewById(R.id.lyScanResult);
		txtCounter = (TextView) findViewById(R.id.txtCounter);
		txtScanResult = (TextView) findViewById(R.id.txtScanResult);
		lyButtons = (RelativeLayout) findViewById(R.id.lyButtons);
		prgBarProcessing = (ProgressBar) findViewById(R.id.prgBarProcessing);
		imgSpeaker = (ImageView) findViewById(R.id.imgSpeaker);
		imgResult = (ImageView) findViewById(R.id.imgResult);

		prepareSpeakerView();

		// Starting state: only the buttons are visible, and the scan line, counter, result text,
		// progress bar and icon appear during a scan.
		scanLine.setVisibility(ImageView.GONE);
		txtCounter.setVisibility(View.INVISIBLE);
		txtScanResult.setVisibility(View.INVISIBLE);
		prgBarProcessing.setVisibility(View.GONE);
		imgResult.setVisibility(View.GONE);
		lyButtons.setVisibility(View.VISIBLE);

		scanCountIn = AnimationUtils.loadAnimation(this, R.anim.scan_left_to_rigth);
		animationOutCounter = AnimationUtils.loadAnimation(this, R.anim.counter_out);
		// The in and out counter animations start each other from their listeners, which forms the
		// loop that drives the countdown.
		animationOutCounter.setAnimationListener(this.counterAnimationOutListener);
		animationInCounter = AnimationUtils.loadAnimation(this, R.anim.counter_in);
		animationInCounter.setAnimationListener(this.counterAnimationInListener);
		animScanError = AnimationUtils.loadAnimation(this, R.anim.scan_error);
		animButtonStart = AnimationUtils.loadAnimation(this, R.anim.button_start);
		animResult = AnimationUtils.loadAnimation(this, R.anim.result);
		// processScan sets setThisColor on the main thread right after starting this animation, so
		// the color is in place when it ends.
		animResult.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				lyBackgroundCamera.setBackgroundResource(setThisColor);
				prepareButtonsPostScan();
			}
		});
	}

	private void prepareSpeakerView() {
		// Sound defaults to on when the preference has never been saved.
		sounOn = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.PREF_SOUND_ON, true);
		if (sounOn) {
			imgSpeaker.setImageResource(R.drawable.speak_on);
		} else {
			imgSpeaker.setImageResource(R.drawable.speak_off);
		}
	}

	private void prepareButtonsPostScan() {
		lyButtons.setVisibility(View.VISIBLE);
		lyButtons.startAnimation(animButtonStart);
	}

	private void prepareSounds() {
		// activateSound only plays while this field is non-null, so this initial empty player is
		// what lets the first sound play.
		mediaPlayer = new MediaPlayer();
	}

	@SuppressLint("NewApi")
	private void prepareCamara() {

		ImageView imgBtnChangeCamera = (ImageView) findViewById(R.id.ImgBtnChangeCamera);// prepares only if the device have 2+ cameras
		imgBtnChangeCamera.setVisibility(View.GONE);

		// The selection lives in a static field, so it survives the finish and restart done by
		// onClickChangeCamera.
		if (EstadoCamara.camaraSeleccionada == null) {
			EstadoCamara.camaraSeleccionada = Constants.CAMERA_FACING_BACK;
		}
		// Camera.getNumberOfCameras needs API 9, so older devices never show the switch button.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if (Camera.getNumberOfCameras() > 1) {
				imgBtnChangeCamera.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();

		startAnimationsCovers();
	}

	/**
	 * Slides the two covers away after each resume; when the left cover's animation ends, both
	 * covers are hidden.
	 */
	private void startAnimationsCovers() {
		Animation animationLeft = AnimationUtils.loadAnimation(this, R.anim.cover_left);
		animationLeft.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				coverLeft.setVisibility(View.GONE);
				coverRigth.setVisibility(View.GONE);
			}
		});
		Animation animationRitgh = AnimationUtils.loadAnimation(this, R.anim.cover_rigth);
		coverLeft.startAnimation(animationLeft);
		coverRigth.startAnimation(animationRitgh);
	}

	private void startCounterAnimation() {
		// Uses a freshly loaded counter-in animation with the same listener, so later steps of the
		// countdown still chain through the field animations.
		Animation animationInCounter = AnimationUtils.loadAnimation(this, R.anim.counter_in);
		animationInCounter.setAnimationListener(counterAnimationInListener);
		txtCounter.startAnimation(animationInCounter);
	}

	private void setCamera() {
		try {
			// Reuses the camera opened in onResume, reopening it first when null; any failure,
			// including a null camera after loadCamera, is swallowed.
			if (camera != null) {
				camera.startPreview();
			} else {
				loadCamera();
				camera.startPreview();
			}
		} catch (Exception ex) {
		}
	}

	public void onClickStart(View v) {
		lyBackgroundCamera.setBackgroundResource(R.color.transparent);
		txtCounter.setVisibility(View.VISIBLE);
		txtScanResult.setVisibility(View.INVISIBLE);
		lyButtons.setVisibility(View.INVISIBLE);
		imgResult.setVisibility(View.INVISIBLE);
		txtScanResult.clearAnimation();
		// The preview has to be running before TaskScaneo calls takePicture once the countdown is
		// over.
		setCamera();
		startCounterAnimation();
	}

	public void onClickLifesLeft(View v) {
	}

	@SuppressLint("NewApi")
	public void onClickChangeCamera(View v) {
		try {
			// The camera is released before the restart so that the new instance can open the
			// other camera in onResume.
			if (camera != null) {
				cameraPreview = null;
				camera.release();
				camera = null;
			}

			if (EstadoCamara.camaraSeleccionada.equals(Constants.CAMERA_FACING_BACK)) {
				EstadoCamara.camaraSeleccionada = Constants.CAMERA_FACING_FRONT;
			} else {
				EstadoCamara.camaraSeleccionada = Constants.CAMERA_FACING_BACK;
			}
			// Finishing and relaunching with the same intent runs onCreate and onResume again with
			// the flipped selection.
			finish();
			startActivity(getIntent());
		} catch (Exception e) {
		}
	}

	@SuppressLint("NewApi")
	public void onClickSpeaker(View v) {
		if (sounOn) {
			imgSpeaker.setImageResource(R.drawable.speak_off);
			sounOn = false;
		} else {
			imgSpeaker.setImageResource(R.drawable.speak_on);
			sounOn = true;
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// commit writes the preference synchronously, so prepareSpeakerView reads the new value on
		// the next launch.
		prefs.edit().putBoolean(Constants.PREF_SOUND_ON, sounOn).commit();
	}

	/**
	 * Runs on every resume. When the launching intent carries a non-null lanzoMarket string extra,
	 * it opens the market URL made from the string resource plus this package name in a new task,
	 * then finishes.
	 */
	private void lanzoMarket() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.getString("lanzoMarket") != null) {
				String url = getString(R.string.market_google_url) + getPackageName();
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				finish();
			}
		}
	}

	public void startScann() {
		// Kept in taskScaneo so onPause can cancel it. Cancelling interrupts the three-second
		// sleep, and AsyncTask then skips onPostExecute, so no picture is taken.
		taskScaneo = new TaskScaneo().execute();
	}

	// ////// CAMERA

	public void loadCamera() {

		// A null result makes getClass throw below; that is caught, and the null check further
		// down shows the toast and finishes.
		camera = getCameraInstance();

		try {
			Class<?> c = camera.getClass();
			// setDisplayOrientation is looked up by reflection and given 90 degrees to turn the
			// preview to portrait. When the method is absent, the exception is ignored and the
			// preview keeps its default orientation.
			Method method = c.getMethod("setDisplayOrientation", int.class);
			if (method != null) {
				method.invoke(camera, 90);
			}
		} catch (Exception ex) {
		}

		if (camera != null) {
			cameraPreview = new CameraPreview(this, camera);
			FrameLayout frmLytCamera = (FrameLayout) findViewById(R.id.FrmLytCamera);
			// A new preview view is added to the frame each time a camera is loaded.
			frmLytCamera.addView(cameraPreview);
		} else {
			Toast toast = Toast.makeText(getApplicationContext(), "Unable to find camera. Closing.", Toast.LENGTH_SHORT);
			toast.show();
			finish();
		}
	}

	public Camera getCameraInstance() {
		Camera cam = null;
		try {
			int numberOfCameras = Camera.getNumberOfCameras();
			// With one camera or none, Camera.open() is used and the stored selection is ignored;
			// otherwise the facing constant chosen by the selection is passed to Camera.open. Any
			// failure leaves cam null.
			if (numberOfCameras <= 1) {
				cam = Camera.open();
			} else {
				if (EstadoCamara.camaraSeleccionada.equals(Constants.CAMERA_FACING_BACK)) {
					cam = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
				} else {
					cam = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
				}
			}
		} catch (Exception e) {
		}
		return cam;
	}

	/**
	 * Releases the camera on pause
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (camera != null) {
			cameraPreview = null;
			camera.release();
			camera = null;
		}

		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
		if (taskScaneo != null) {
			taskScaneo.cancel(true);
		}
		
		// Finishing on every pause means that returning to the app starts a fresh activity rather
		// than resuming this one.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
    	if (adView != null) adView.destroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView = Anuncios.anuncio(this);
		lanzoMarket();
		loadCamera();
	}

	/**
	 * Each call releases the current player and creates a new one for the raw resource, so a new
	 * sound cuts off the previous one. Nothing plays when sound is off or after onPause has set
	 * the player to null.
	 */
	private void activateSound(int id, boolean isLoop) { 
		if (sounOn) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(this, id);
				mediaPlayer.setLooping(isLoop);
				mediaPlayer.start();
			}
		}		
	}


	/**
	 * Decodes the captured JPEG off the main thread and counts faces, then on the main thread
	 * either reports no face or hands over to processScan.
	 */
	private class facesScanTask extends AsyncTask<byte[], Integer, Integer> {

		private static final String NO_CARAS_ENCONTRADAS = "Caras no encontradas";

		@Override
		protected void onPreExecute() {
			// Preview stops before decoding so the frozen frame remains on screen while faces are
			// searched. This runs on the main thread, where onPause may already have released it.
			if(camera!=null)camera.stopPreview();
		}

		@Override
		protected Integer doInBackground(byte[]... jpeg) {
			
			int numberOfFaceDetected=0;

			BitmapFactory.Options bfo = new BitmapFactory.Options();
			// android.media.FaceDetector only accepts RGB_565 bitmaps, so the decode asks for that
			// format.
			bfo.inPreferredConfig = Bitmap.Config.RGB_565;

			Bitmap b = BitmapFactory.decodeByteArray(jpeg[0], 0, jpeg[0].length, bfo);

			// A failed decode leaves the count at 0, which onPostExecute handles as no face.
			if(b!=null){
				b = Utils.rotateBitmap(b, 90);

				int imageWidth = b.getWidth();
				int imageHeight = b.getHeight();

				// findFaces fills at most this many slots and returns how many faces it found.
				int numberOfface=5; 
				FaceDetector.Face [] myFace = new FaceDetector.Face [numberOfface];
				FaceDetector myFaceDetect = new FaceDetector(imageWidth, imageHeight, numberOfface);
				numberOfFaceDetected = myFaceDetect.findFaces(b, myFace); 
			}			
			Log.i("numberOfFaceDetected", "caras: "+numberOfFaceDetected);

			return numberOfFaceDetected;
		}

		@Override
		protected void onPostExecute(Integer caras) {
			
			boolean isOk=true;
			prgBarProcessing.setVisibility(View.GONE);
			txtScanResult.setVisibility(View.VISIBLE);
			// Trace of misses: the first three in a row show the error and raise the count to 3.
			// The fourth miss skips this block, keeps isOk true and gets a normal verdict without
			// a face.
			if(caras<=0){
				if(noFaceDetectedCount <3){
					isOk=false;
					noFaceDetectedCount++;
					txtScanResult.setText(R.string.no_face);
					activateSound(R.raw.error, false);
					Utils.setTextApparence(txtScanResult, MainActivity.this, R.style.errorScanStyle);
					txtScanResult.startAnimation(animScanError);
					prepareButtonsPostScan();
				}
			}else{
				noFaceDetectedCount=0;
			}
			if(isOk)processScan();
		}

	}

	/**
	 * Trace: at numScans 0 it rolls a 50% ugly flag and a percentage from 0 to 99, and numScans
	 * becomes 1. Later calls move numScans to 2, then 3, then back to 0, and each one multiplies
	 * the percentage by a factor between 0.85 and 1.15. From 60 the new value lies between 51 and
	 * 69; 0 stays 0, and anything over 100 is capped.
	 */
	public void processScan(){

		Random rand=new Random();

		if(numScans==0){
			if(rand.nextInt(100)<50){
				isTypeScannedUgly=true;
			}else{
				isTypeScannedUgly=false;
			}
			percentageScan=rand.nextInt(100);
			numScans++;
		}else{
			if(numScans>2)numScans=0;
			else numScans++;
			double randomValue = percentageScan*0.85+(percentageScan*1.15-percentageScan*0.85)*rand.nextDouble();
			percentageScan=(int)randomValue;
			if(percentageScan>100)percentageScan=100;
		}

		// Both branches fill the same views and differ only in sound, text, style, color and icon.
		if(isTypeScannedUgly){
			activateSound(R.raw.false_sound, false);
			txtScanResult.setText(Integer.toString(percentageScan)+"%\n"+getString(R.string.ugly));
			txtScanResult.setVisibility(View.VISIBLE);
			lyScanResult.startAnimation(animResult);
			Utils.setTextApparence(txtScanResult, MainActivity.this, R.style.falseScanStyle);
			setThisColor = R.color.false_color;
			imgResult.setVisibility(View.VISIBLE);
			imgResult.setImageResource(R.drawable.ugly_icon);

		}else{
			activateSound(R.raw.true_sound, false);
			txtScanResult.setText(Integer.toString(percentageScan)+"%\n"+getString(R.string.beautiful));
			txtScanResult.setVisibility(View.VISIBLE);
			lyScanResult.startAnimation(animResult);
			Utils.setTextApparence(txtScanResult, MainActivity.this, R.style.trueScanStyle);
			setThisColor = R.color.true_color;
			imgResult.setVisibility(View.VISIBLE);
			imgResult.setImageResource(R.drawable.beautiful_icon);
		}
	}


	/**
	 * Runs the scanning phase: the scan-line animation and sound, a three-second wait off the main
	 * thread, then the processing state and takePicture.
	 */
	private class TaskScaneo extends AsyncTask<String, Integer, Long> {

		Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
			@Override
			public void onShutter() {
			}
		};
		Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
			}
		};
		/**
		 * Only the JPEG callback does any work: it passes the picture bytes to a new
		 * facesScanTask.
		 */
		Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {

				facesScanTask faceScanT = new facesScanTask();
				faceScanT.execute(data);

			}
		};

		@Override
		protected void onPreExecute() {

			onPreExecuteViews();
			onPreExecuteSounds();

		}

		@Override
		protected Long doInBackground(String... urls) {

			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Long result) {

			try {			
				// stop is wrapped because it throws when the player is in a state that does not
				// allow it; the processing sound started next replaces the player anyway.
				if (mediaPlayer != null) {
					mediaPlayer.stop();
				}
			} catch (Exception e) {
			}

			onPostExecuteViews();
			onPostExecuteCamera();
		}

		private void onPreExecuteViews() {
			scanLine.startAnimation(scanCountIn);
			scanLine.setVisibility(View.VISIBLE);
			txtScanResult.setText(R.string.processing);
			txtScanResult.setVisibility(View.VISIBLE);
			Utils.setTextApparence(txtScanResult, MainActivity.this, R.style.processingScanStyle);
		}

		private void onPreExecuteSounds() {
			activateSound(R.raw.scan, false);

		}

		private void onPostExecuteCamera() {
			// Skipped when the camera has already been released.
			if(camera!=null)camera.takePicture(shutterCallback, rawCallback, jpegCallback);
		}

		private void onPostExecuteViews() {
			activateSound(R.raw.processing, true);
			prgBarProcessing.setVisibility(View.VISIBLE);
			txtScanResult.setText(R.string.processing);
			txtScanResult.setVisibility(View.VISIBLE);
			Utils.setTextApparence(txtScanResult, MainActivity.this, R.style.processingScanStyle);
			scanLine.setVisibility(View.GONE);
			scanLine.clearAnimation();
		}
	}
}
