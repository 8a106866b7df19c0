/*
 * Callback contract that hands a Bitmap to its implementer.
 */
package com.teldanix.framephoto.interfaceapp;

import android.graphics.Bitmap;

public interface IBitmap {
    void onCompleted(Bitmap bitmap);
}
