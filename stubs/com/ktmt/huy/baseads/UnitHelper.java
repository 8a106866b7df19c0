// Stand-in for the ktmt "baseads" UnitHelper (native ad units; not served). No ads: reloadUnit
// leaves the container empty.
package com.ktmt.huy.baseads;

import android.content.Context;
import android.widget.FrameLayout;

public class UnitHelper {

    public interface OnUnitLoadFailed {
        void onLoadFailed(int errorCode);
    }

    public static void reloadUnit(Context context, FrameLayout container, boolean isBig, OnUnitLoadFailed listener) {
    }
}
