package com.teldanix.framephoto.libs;

import android.app.Dialog;
import android.view.Window;

import com.teldanix.framephoto.R;

public class UtilDialog {
	/**
	 * Removes the title, sets a drawable background and blocks cancel-on-back; call it before
	 * setting content, as requestWindowFeature requires.
	 */
	public static void setBackGroundTras(Dialog dl) {
		dl.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dl.getWindow().setBackgroundDrawableResource(R.drawable.mylib_bg_null);
		dl.setCancelable(false);
	}
}
