package com.youdao.sdk.nativeads.task;

import android.os.AsyncTask;

import com.youdao.sdk.common.YoudaoSDK;
import com.youdao.sdk.other.c;

/**
 * Runs the upload off the main thread; the task takes no input and produces no result.
 */
public class UploadAppInfoTask extends AsyncTask<Void, Void, Void> {

    @Override
    public Void doInBackground(Void... params) {

        // Hand the application context to the SDK's app-info uploader
        c.a().e(YoudaoSDK.getApplicationContext());
        // Void result, so nothing is passed to onPostExecute.
        return null;
    }
}
