package com.galvivik.cameraugly.detector2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void starts() throws Exception {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        System.out.println("APP " + c.getClass());
        Intent i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        System.out.println("LAUNCH " + i);
        Carga a = Robolectric.buildActivity(Carga.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("DIALOGS " + org.robolectric.shadows.ShadowDialog.getShownDialogs());
        a.findViewById(R.id.imgMoreApps).performClick();
        System.out.println("NEXT " + shadowOf(a).getNextStartedActivity());
    }
}
