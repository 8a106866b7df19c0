package com.teldanix.framephoto.libs.myinterface;

/**
 * Work for MyLibUtil.doBackGround: onDoBackGround runs on a worker thread, onComplelted then runs
 * on the main thread.
 */
public interface IDoBackGround {
    void onDoBackGround(boolean isCancelled);

    void onComplelted();
}
