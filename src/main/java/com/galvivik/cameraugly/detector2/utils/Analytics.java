/*
 * Sends Google Analytics hits through the tracker that MyApplication returns for
 * TrackerName.TRACKER. trackScreenVisit sets the screen name and sends a view hit, while
 * trackEvent sends one event hit. Both methods get the tracker from the Activity's Application, so
 * that Application must be a MyApplication or the cast throws.
 */
package com.galvivik.cameraugly.detector2.utils;

import android.app.Activity;

import com.galvivik.cameraugly.detector2.MyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {


    public static void trackScreenVisit(Activity act, String categoria) {

        Tracker tracker = ((MyApplication) act.getApplication()).getTracker(MyApplication.TrackerName.TRACKER);
        tracker.setScreenName(categoria);
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }



    public static void trackEvent(Activity act, String tipo_Evento, String valor, String categoria, Long num) {

        // A null count is sent as 0, because setValue takes a primitive long and unboxing null
        // would throw.
        if (num == null) {
            num = 0L;
        }
        Tracker tracker = ((MyApplication) act.getApplication()).getTracker(MyApplication.TrackerName.TRACKER);

        // Arguments map in order: tipo_Evento becomes the category, valor the action and categoria
        // the label.
        tracker.send(new HitBuilders.EventBuilder().setCategory(tipo_Evento).setAction(valor).setLabel(categoria).setValue(num).build());

    }

    /** Class Google analytics**/
    public static final String A_GET_DATA ="Get data";
    public static final String C_PARSE_ERROR ="Parse ERROR";
    public static final String C_OTHER_ERROR = "Other ERROR";
    public static final String A_PARSEO ="Parseo";

    public static final String PARSE_TABLE_Hashtag   = "Hashtag";
    public static final String PARSE_TABLE_Comment   = "Comment";
    public static final String PARSE_TABLE_Follow   = "Follow";
    public static final String PARSE_TABLE_Notification = "Notification";


    public static final String PARSE_commentsCount = "commentsCount";
}
