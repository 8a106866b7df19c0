/*
 * Callback contract that hands a Typeface to its implementer.
 */
package com.teldanix.framephoto.interfaceapp;

import android.graphics.Typeface;

public interface IFont {
    void OnFont(Typeface typeface);
}
