/*
 * Callback contract that splits touch handling into down, up, move-out and all other phases; each
 * handler receives the View and its MotionEvent.
 */
package com.teldanix.framephoto.interfaceapp;

import android.view.MotionEvent;
import android.view.View;

public interface OnCustomTouchListener {

    void OnCustomTouchDown(View view, MotionEvent motionEvent);

    void OnCustomTouchUp(View view, MotionEvent motionEvent);

    void OnCustomTouchOther(View view, MotionEvent motionEvent);

    void OnCustomTouchMoveOut(View view, MotionEvent motionEvent);
}
