/*
 * Callback contract for a frame item click that carries one int value.
 */
package com.teldanix.framephoto.interfaceapp;

public interface OnFrame {
    void onItemFrameClick(int i);
}
