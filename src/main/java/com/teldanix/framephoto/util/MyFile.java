/*
 * Prepares the folders where edited photos are saved and writes bitmaps into them as JPEG.
 */
package com.teldanix.framephoto.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.teldanix.framephoto.AppConst;

import java.io.File;

import org.andengine.util.FileUtils;

public class MyFile {

    public static void init(Activity mActivity) {
        ExtraUtils.createFolder(AppConst.PATH_FILE_SAVE_PHOTO);
        // If the save folder still does not exist after creation, both AppConst save paths switch
        // to the app's external-storage path, so init must run before those paths are read.
        if (new File(AppConst.PATH_FILE_SAVE_PHOTO).exists()) {
            ExtraUtils.createFolder(AppConst.PATH_FILE_SAVE_SHARE_PHOTO);
        } else {
            AppConst.PATH_FILE_SAVE_PHOTO = FileUtils.getAbsolutePathOnExternalStorage(mActivity, "");
            AppConst.PATH_FILE_SAVE_SHARE_PHOTO = AppConst.PATH_FILE_SAVE_PHOTO;
        }
    }

    public static void saveFile(Bitmap mBitmap, String path) {
        ExtraUtils.saveBitmapToJPG(mBitmap, path);
    }
}
