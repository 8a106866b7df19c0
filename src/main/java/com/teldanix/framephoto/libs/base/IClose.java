package com.teldanix.framephoto.libs.base;

/**
 * Called when a piece of work (a load, a dialog) is over.
 */
public interface IClose {
    void onClose();
}
