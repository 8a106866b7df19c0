/*
 * Callback contract with a single request to hide the center view.
 */
package com.teldanix.framephoto.interfaceapp;

public interface OnManagerViewCenter {
    void onHideViewCenter();
}
