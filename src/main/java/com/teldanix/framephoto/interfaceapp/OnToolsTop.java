/*
 * Callback contract for the top toolbar's save and back actions.
 */
package com.teldanix.framephoto.interfaceapp;

public interface OnToolsTop {
    void OnSaveClick();

    void OnBackClick();
}
