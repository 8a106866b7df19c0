/*
 * Callback pair that reports either a ready Bitmap or a failed load.
 */
package com.teldanix.framephoto.interfaceapp;

import android.graphics.Bitmap;

public interface IOnResourceReady {
    void OnResourceReady(Bitmap resource);

    void onLoadFailed();
}
