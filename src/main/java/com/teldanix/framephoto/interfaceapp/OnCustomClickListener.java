/*
 * Callback contract that receives the clicked View with its MotionEvent.
 */
package com.teldanix.framephoto.interfaceapp;

import android.view.MotionEvent;
import android.view.View;

public interface OnCustomClickListener {

    void OnCustomClick(View view, MotionEvent motionEvent);
}
