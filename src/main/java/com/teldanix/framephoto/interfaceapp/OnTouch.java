/*
 * Callback contract with a single request to remove a border.
 */
package com.teldanix.framephoto.interfaceapp;

public interface OnTouch {
    void removeBorder();
}
