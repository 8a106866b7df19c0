package com.teldanix.framephoto;

import android.app.Activity;
import android.util.DisplayMetrics;

import org.andengine.engine.options.ScreenOrientation;

/**
 * Screen size in pixels, read once by ini() before any screen lays itself out with it. The
 * editor's engine camera has this size, so scene units are surface pixels.
 */
public class ConfigScreen {
    public static int SCREENWIDTH;
    public static int SCREENHEIGHT;
    public static ScreenOrientation mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;

    public static void ini(Activity mActivity) {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        SCREENWIDTH = mDisplayMetrics.widthPixels;
        SCREENHEIGHT = mDisplayMetrics.heightPixels;
    }
}
