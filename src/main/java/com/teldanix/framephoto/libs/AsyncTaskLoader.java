/*
 * AsyncTask that runs each AsyncCallBack's workToDo on the worker thread. Afterwards it calls
 * onComplete on each callback from onPostExecute, or calls the matching onCancelled variant if the
 * task was cancelled. The callbacks are kept in _params so that these later steps can reach them.
 */
package com.teldanix.framephoto.libs;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask<AsyncCallBack, Integer, Boolean> {
    AsyncCallBack[] _params = new AsyncCallBack[0];
    @Override
    protected Boolean doInBackground(AsyncCallBack... params) {
        _params = params;
        for (AsyncCallBack param:params) {
            param.workToDo();
        }
        return true;
    }


    @Override
    protected void onPostExecute(Boolean result) {
        for (AsyncCallBack param:_params) {
            param.onComplete();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        for (AsyncCallBack param:_params) {
            param.onCancelled();
        }
    }
    @Override
    protected void onCancelled(Boolean result) {
        super.onCancelled(result);
        for (AsyncCallBack param:_params) {
            param.onCancelled(result);
        }
    }
}
