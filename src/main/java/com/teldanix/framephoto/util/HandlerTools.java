package com.teldanix.framephoto.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IntDef;

import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.view.PhotoEditorActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.andengine.entity.sprite.Sprite;

/**
 * Zooms or rotates a sprite while a tool button is held: the press (action 0) applies one step at
 * once and repeats it every REPEAT_MS on the main thread until the release (action 1).
 * typeObject is 1 for a photo and 2 for a text or sticker item.
 */
public class HandlerTools {
    public static final int ACTION_DOWN = 0;
    public static final int ACTION_UP = 1;
    static final long REPEAT_MS = 30;

    @IntDef({ACTION_DOWN, ACTION_UP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ACTION {
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable repeat;

    public void zoom(final PhotoEditorActivity photoEditorActivity, final Sprite mSprite, final int typeObject, @ACTION int action, final float step) {
        if (action == ACTION_DOWN) {
            start(new Runnable() {
                @Override
                public void run() {
                    float scale = Math.max(AppConst.ZOOM_MIN, Math.min(AppConst.ZOOM_MAX, mSprite.getScaleX() + step));
                    mSprite.setScale(scale);
                }
            });
        } else {
            stop(photoEditorActivity, mSprite, typeObject);
        }
    }

    public void rotate(final PhotoEditorActivity photoEditorActivity, final Sprite mSprite, final int typeObject, @ACTION int action, final float step) {
        if (action == ACTION_DOWN) {
            start(new Runnable() {
                @Override
                public void run() {
                    mSprite.setRotation((mSprite.getRotation() + step) % 360);
                }
            });
        } else {
            stop(photoEditorActivity, mSprite, typeObject);
        }
    }

    private void start(final Runnable step) {
        handler.removeCallbacks(repeat);
        repeat = new Runnable() {
            @Override
            public void run() {
                step.run();
                handler.postDelayed(this, REPEAT_MS);
            }
        };
        repeat.run();
    }

    /**
     * After a photo is zoomed or turned in editor mode it is fitted back into its cell, as a
     * finger gesture does on release.
     */
    private void stop(PhotoEditorActivity photoEditorActivity, Sprite mSprite, int typeObject) {
        handler.removeCallbacks(repeat);
        repeat = null;
        if (typeObject == 1 && photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_EDITOR
                && photoEditorActivity.managerRectanglePhoto.getRectanglePhotoSelected() != null) {
            photoEditorActivity.managerRectanglePhoto.getRectanglePhotoSelected().updateScale();
            photoEditorActivity.onScaleUp(mSprite, 1);
        }
    }
}
