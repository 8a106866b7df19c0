/*
 * No-op IAsyncLoaderCallBack that holds an arbitrary object; subclasses override the hooks that
 * AsyncTaskLoader calls during and after its background work.
 */
package com.teldanix.framephoto.libs;

import com.teldanix.framephoto.libs.myinterface.IAsyncLoaderCallBack;

public class AsyncCallBack implements IAsyncLoaderCallBack {
    Object object;
    public AsyncCallBack(Object object) {
        this.object = object;
    }

    public void workToDo() {
    }

    public void onComplete() {
    }

    public void onCancelled() {
    }
    public void onCancelled(boolean isCancelled) {
    }
}
