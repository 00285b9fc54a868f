/*
 * Static helpers that rotate a bitmap and style a TextView with the custom font, plus three public
 * mutable boolean flags that are false by default.
 */
package com.galvivik.cameraugly.detector2.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.widget.TextView;

public class Utils {

    public static boolean FORCE_ADS_MODE_OFF_INTERSTITIAL = false;
    public static boolean FORCE_ADS_MODE_OFF_BANNER = false;
    public static boolean TEST_PUSH = false;

    public static Bitmap rotateBitmap(Bitmap bitmapPicture, int rotation) {
        Matrix matrix = new Matrix();
        // With filtering on, createBitmap returns a new bitmap turned by rotation degrees; for
        // example, 90 swaps width and height.
        matrix.preRotate(rotation);
        return Bitmap.createBitmap(bitmapPicture, 0, 0,
                bitmapPicture.getWidth(), bitmapPicture.getHeight(), matrix,
                true);
    }


    public static void setTextApparence(TextView txtScanResult, Context context,
                                        int p_id_Style) {

        txtScanResult.setTextAppearance(context, p_id_Style);

        // The font is loaded from assets on every call and applied after the style, so it replaces
        // the style's typeface.
        Typeface tf = Typeface.createFromAsset(
                context.getAssets(), Constants.FONT);

        txtScanResult.setTypeface(tf);
    }
}
