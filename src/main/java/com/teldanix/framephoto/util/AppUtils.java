package com.teldanix.framephoto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.teldanix.framephoto.AppConst;

import java.io.InputStream;

/**
 * Reads bitmaps bundled with the app.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";

    /**
     * Decodes assets/<folder>/<fileName>; null when it is missing or does not decode.
     */
    public static Bitmap getBitmapFromAssets(Context context, String folder, String fileName) {
        try (InputStream in = context.getAssets().open(folder + "/" + fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "getBitmapFromAssets " + folder + "/" + fileName + ": " + e);
            return null;
        }
    }

    /**
     * Decodes the frame named by the URL's last segment from assets/frame/, read through the class
     * loader (the APK holds the assets); null when it is missing or does not decode.
     */
    public static Bitmap getBitmapFrameFromAssets(String url) {
        String path = "assets/" + AppConst.FOLDER_FRAME_INTERNAL + "/" + url.substring(url.lastIndexOf("/") + 1);
        try (InputStream in = AppUtils.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "getBitmapFrameFromAssets " + path + ": " + e);
            return null;
        }
    }
}
