/*
 * Callback contract that receives a Bitmap when a crop completes.
 */
package com.teldanix.framephoto.interfaceapp;

import android.graphics.Bitmap;

public interface OnCropListener {
    void OnCropComplete(Bitmap bitmap);
}
