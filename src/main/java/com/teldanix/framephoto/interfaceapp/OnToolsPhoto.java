/*
 * Callback contract for photo tool actions: a border click, blur, and seek bar changes.
 */
package com.teldanix.framephoto.interfaceapp;

public interface OnToolsPhoto {
    void OnBorderClick(int im);

    void OnBlur();

    void OnSeekBarChange(int i);
}
