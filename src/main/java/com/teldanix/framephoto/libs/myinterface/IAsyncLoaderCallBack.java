package com.teldanix.framephoto.libs.myinterface;

/**
 * The stages of a task run by AsyncTaskLoader: the work on a worker thread, then completion or
 * cancellation on the main thread.
 */
public interface IAsyncLoaderCallBack {
    void workToDo();

    void onComplete();

    void onCancelled();

    void onCancelled(boolean isCancelled);
}
