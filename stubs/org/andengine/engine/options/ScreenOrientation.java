// Stand-in for AndEngine's ScreenOrientation (not served): the orientation the game activity is
// held in.
package org.andengine.engine.options;

import android.content.pm.ActivityInfo;

public enum ScreenOrientation {
    LANDSCAPE_FIXED(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
    PORTRAIT_FIXED(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    private final int mActivityInfoScreenOrientation;

    ScreenOrientation(int pActivityInfoScreenOrientation) {
        this.mActivityInfoScreenOrientation = pActivityInfoScreenOrientation;
    }

    public int getActivityInfoScreenOrientation() {
        return mActivityInfoScreenOrientation;
    }
}
