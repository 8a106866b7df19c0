// Stand-in for AndEngine's FileUtils (not served): paths in the app's folder on external storage.
package org.andengine.util;

import android.content.Context;
import android.os.Environment;

public class FileUtils {

    /**
     * <external storage>/Android/data/<package>/files/<path>. An empty path gives the folder
     * itself with a trailing slash.
     */
    public static String getAbsolutePathOnExternalStorage(Context pContext, String pFilePath) {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/" + pContext.getApplicationInfo().packageName + "/files/" + pFilePath;
    }
}
