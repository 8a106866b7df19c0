/*
 * Callback contract for a frame list click that passes the item's URL string.
 */
package com.teldanix.framephoto.interfaceapp;

public interface OnListFrame {
    void OnItemFrameClick(String url);
}
