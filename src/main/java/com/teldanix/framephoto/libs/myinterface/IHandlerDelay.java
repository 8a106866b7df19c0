package com.teldanix.framephoto.libs.myinterface;

/**
 * Work run after a delay by MyLibUtil.handlerDelay.
 */
public interface IHandlerDelay {
    void doWork();
}
