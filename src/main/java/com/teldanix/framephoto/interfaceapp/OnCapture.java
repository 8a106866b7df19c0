/*
 * Callback pair that reports a capture result as a URL string, or a failure.
 */
package com.teldanix.framephoto.interfaceapp;

public interface OnCapture {
    void onSuccess(String url);

    void onFail();
}
