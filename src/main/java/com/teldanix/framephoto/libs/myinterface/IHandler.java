package com.teldanix.framephoto.libs.myinterface;

/**
 * Work posted through MyLibUtil's shared Handler.
 */
public interface IHandler {
    void doWork();
}
