package com.galvivik.cameraugly.detector2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.parse.Parse;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app as a user would: from the launcher, through clicks and started intents. Each test
 * is a new start of the app's process, so Parse forgets the previous one's initialisation.
 */
public abstract class App {

	@After
	public void endProcess() throws Exception {
		// The queue's own teardown needs a connectivity listener that the host never gives it.
		Field queue = Parse.class.getDeclaredField("eventuallyQueue");
		// Both members are private and static, so they are reached by reflection with a null
		// receiver.
		queue.setAccessible(true);
		queue.set(null, null);
		Method destroy = Parse.class.getDeclaredMethod("destroy");
		destroy.setAccessible(true);
		destroy.invoke(null);
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Opens the MAIN/LAUNCHER activity that the manifest names. */
	static Activity launch() throws Exception {
		return start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
	}

	static Activity start(Intent intent) throws Exception {
		// The intent must name an explicit component; otherwise getComponent() returns null.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through creation to resume. Idling then runs work posted
		// meanwhile, such as dialogs.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Opens the activity that the given one started last. */
	static Activity follow(Activity from) throws Exception {
		// getNextStartedActivity() consumes the intent, so each call follows the next start.
		return start(shadowOf(from).getNextStartedActivity());
	}

	/** Clicks the view that shows the given text. */
	static void click(Activity activity, int text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
		// Only the first match is clicked. No match throws IndexOutOfBoundsException.
		found.get(0).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Lets the clock and the background tasks run until the condition holds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// At most 300 rounds of 100 ms on the clock each, about 30 s simulated. It returns
		// silently if the condition never holds, so callers assert afterwards.
		for (int i = 0; i < 300 && !condition.call(); i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
	}
}
