/*
 * Callback contract that reports a page selection with one int value.
 */
package com.teldanix.framephoto.interfaceapp;

public interface PageSelect {
    void onPageSelected(int i);
}
