/*
 * Runs the scan screen reached from the menu's start button and checks its countdown, face-search
 * results, camera switching, sound setting and exit paths. Robolectric stands in for the camera,
 * the media player and the background tasks. The before-hook resets the static selected camera and
 * makes every sound source playable while recording it in sounds, so a test can tell whether any
 * sound was loaded.
 */
package com.galvivik.cameraugly.detector2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.content.Intent;
import android.hardware.Camera;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import androidx.test.platform.app.InstrumentationRegistry;
import com.galvivik.cameraugly.detector2.camera.EstadoCamara;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanTest extends App {

	/**
	 * The media info provider adds an entry each time a MediaPlayer is given a source, so an empty
	 * list means no sound was loaded.
	 */
	private final List<DataSource> sounds = new ArrayList<DataSource>();

	@Before
	public void host() {
		// The selected camera is static, so without this reset it would carry over from one test
		// to the next.
		EstadoCamara.camaraSeleccionada = null;
		// Robolectric's MediaPlayer knows no media until it is told their length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sounds.add(source);
			// Gives each source a 100 ms duration and no preparation delay.
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
	}

	private Activity scanScreen() throws Exception {
		Activity menu = App.launch();
		App.click(menu, R.string.start);
		return App.follow(menu);
	}

	@Test
	public void scanCountsDownAndGivesVerdictAfterThreeMisses() throws Exception {
		Activity scan = scanScreen();
		TextView result = scan.findViewById(R.id.txtScanResult);
		// With no camera info registered, the switch button stays hidden.
		assertEquals(View.GONE, scan.findViewById(R.id.ImgBtnChangeCamera).getVisibility());

		TextView counter = scan.findViewById(R.id.txtCounter);
		StringBuilder shown = new StringBuilder();
		counter.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
			public void onTextChanged(CharSequence text, int start, int before, int count) {}
			// Every text set on the counter is appended here, so the string records the whole
			// countdown in order.
			public void afterTextChanged(Editable text) { shown.append(text); }
		});
		for (int miss = 1; miss <= 3; miss++) {
			App.click(scan, R.string.start);
			assertEquals(View.INVISIBLE, counter.getVisibility());
			// No face is ever found, so each of the first three attempts ends with the no-face
			// message.
			App.waitFor(() -> scan.getString(R.string.no_face).equals(result.getText().toString()));
			assertEquals(scan.getString(R.string.no_face), result.getText().toString());
		}
		// Each attempt shows 3, 2, 1 and 0 followed by a space, so three misses give "3210 3210
		// 3210 ".
		assertEquals("3210 3210 3210 ", shown.toString());
		// The fourth attempt must give a verdict containing a percentage, and the row of buttons
		// must become visible.
		App.click(scan, R.string.start);
		App.waitFor(() -> result.getText().toString().contains("%"));
		App.waitFor(() -> scan.findViewById(R.id.lyButtons).getVisibility() == View.VISIBLE);
		String verdict = result.getText().toString();
		// The verdict's ending decides which icon and background colour must match.
		boolean ugly = verdict.endsWith(scan.getString(R.string.ugly));
		assertTrue(verdict, ugly || verdict.endsWith(scan.getString(R.string.beautiful)));
		ImageView icon = scan.findViewById(R.id.imgResult);
		assertEquals(ugly ? R.drawable.ugly_icon : R.drawable.beautiful_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		ColorDrawable colour = (ColorDrawable) scan.findViewById(R.id.lyMainUp).getBackground();
		assertEquals(scan.getResources().getColor(ugly ? R.color.false_color : R.color.true_color), colour.getColor());
		// The speaker is on by default, so at least one sound must have been loaded during the
		// scan.
		assertFalse(sounds.isEmpty());
	}

	@Test
	public void leavingWhileFacesAreSearchedKeepsTheAppAlive() throws Exception {
		Activity scan = scanScreen();
		List<Runnable> background = new ArrayList<Runnable>();
		// Background tasks are captured instead of run, so the test decides when each search step
		// completes.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		App.click(scan, R.string.start);
		App.waitFor(() -> !background.isEmpty());
		// Runs the first task, which queues a second one. The activity is then paused before the
		// second task runs, and the screen must still end up finishing.
		background.remove(0).run();
		App.waitFor(() -> !background.isEmpty());
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(scan);
		background.remove(0).run();
		ShadowLooper.idleMainLooper();
		assertTrue(scan.isFinishing());
	}

	@Test
	public void cameraSwitchReopensTheScreenOnTheOtherCamera() throws Exception {
		// Registers a back camera and a front camera; their facing constants 0 and 1 also serve as
		// camera ids.
		for (int id : new int[] {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = id;
			ShadowCamera.addCameraInfo(id, info);
		}
		Activity scan = scanScreen();
		// The screen opens the back camera first.
		assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
		View change = scan.findViewById(R.id.ImgBtnChangeCamera);
		assertEquals(View.VISIBLE, change.getVisibility());

		change.performClick();
		// Switching finishes the screen and starts it again; following that start opens the front
		// camera.
		assertTrue(scan.isFinishing());
		App.follow(scan);
		assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
	}

	@Test
	public void speakerTogglesAndIsRemembered() throws Exception {
		Activity scan = scanScreen();
		ImageView speaker = scan.findViewById(R.id.imgSpeaker);
		assertEquals(R.drawable.speak_on, shadowOf(speaker.getDrawable()).getCreatedFromResId());

		speaker.performClick();
		assertEquals(R.drawable.speak_off, shadowOf(speaker.getDrawable()).getCreatedFromResId());
		// A fresh scan screen reads the stored speaker setting, so the muted icon persists.
		Activity again = scanScreen();
		speaker = again.findViewById(R.id.imgSpeaker);
		assertEquals(R.drawable.speak_off, shadowOf(speaker.getDrawable()).getCreatedFromResId());
		// The list is cleared so only this attempt counts. With the speaker off, a no-face result
		// must load no sound.
		sounds.clear();
		App.click(again, R.string.start);
		TextView result = again.findViewById(R.id.txtScanResult);
		App.waitFor(() -> again.getString(R.string.no_face).equals(result.getText().toString()));
		assertTrue(sounds.isEmpty());
	}

	@Test
	public void backLeavesTheScanScreen() throws Exception {
		Activity scan = scanScreen();
		scan.onBackPressed();
		assertTrue(scan.isFinishing());
	}

	@Test
	public void lanzoMarketExtraOpensTheStorePage() throws Exception {
		// A lanzoMarket extra of "1" makes the screen open the app's store page and finish at
		// once.
		Activity scan = App.start(new Intent(App.context(), MainActivity.class).putExtra("lanzoMarket", "1"));
		Intent store = shadowOf(scan).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.galvivik.cameraugly.detector2", store.getDataString());
		assertTrue(scan.isFinishing());
	}
}
