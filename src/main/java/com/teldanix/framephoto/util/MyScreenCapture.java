package com.teldanix.framephoto.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.interfaceapp.OnCapture;

import java.io.File;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * Saves an area of the engine's screen as a JPG in the album folder. The area is given as on the
 * GL surface: x from the left, y from the bottom edge.
 */
public class MyScreenCapture {
    private int xStart;
    private int yStartFromBottom;
    private int width;
    private int height;

    public void set(int xStart, int yStartFromBottom, int width, int height) {
        this.xStart = xStart;
        this.yStartFromBottom = yStartFromBottom;
        this.width = width;
        this.height = height;
    }

    /**
     * Renders the scene, crops the area set by set() (kept inside the screen) and writes it to
     * AppConst.PATH_FILE_SAVE_PHOTO + fileName. A non-null overlay is drawn over the whole area
     * before saving. type is not read: the capture is always a JPG. The result is reported on the
     * UI thread with the file's full path.
     */
    public void capture(final BaseGameActivity activity, String fileName, int type, Bitmap overlay, final OnCapture onCapture) {
        boolean saved = false;
        final String pathFile = AppConst.PATH_FILE_SAVE_PHOTO + fileName;
        try {
            Bitmap screen = activity.getEngine().captureScreen();
            Rect area = new Rect(xStart, screen.getHeight() - yStartFromBottom - height,
                    xStart + width, screen.getHeight() - yStartFromBottom);
            if (area.intersect(0, 0, screen.getWidth(), screen.getHeight())) {
                Bitmap bitmap = Bitmap.createBitmap(screen, area.left, area.top, area.width(), area.height());
                if (overlay != null) {
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    new Canvas(bitmap).drawBitmap(overlay, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
                }
                MyFile.saveFile(bitmap, pathFile);
                saved = new File(pathFile).isFile();
            }
        } catch (RuntimeException e) {
            saved = false;
        }
        final boolean success = saved;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    onCapture.onSuccess(pathFile);
                } else {
                    onCapture.onFail();
                }
            }
        });
    }
}
