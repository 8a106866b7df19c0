package com.teldanix.framephoto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;

import com.teldanix.framephoto.interfaceapp.OnCustomClickListener;

import java.util.Random;

/**
 * Shared helpers: press-to-scale buttons, bitmap resizing and rotation, network state and random
 * numbers.
 */
public class UtilLib {
    private static final float SCALE_PRESSED = 0.9f;
    private static final long DURATION_SCALE = 100;

    private static UtilLib instance;
    private static final Random random = new Random();

    /**
     * The view held by a "NotOther" touch; while it is set (and still on screen), the other
     * "NotOther" views ignore presses.
     */
    private View viewPressed;

    public static UtilLib getInstance() {
        if (instance == null) {
            instance = new UtilLib();
        }
        return instance;
    }

    /**
     * The view shrinks while pressed and springs back on release; a release inside the view (or a
     * performClick) calls the listener with the release event (null for performClick).
     */
    public void setOnCustomTouchViewScale(View view, OnCustomClickListener listener) {
        setOnCustomTouch(view, listener, false);
    }

    /**
     * Same as setOnCustomTouchViewScale, but while one such view is pressed the others ignore
     * presses, so two buttons cannot fire together.
     */
    public void setOnCustomTouchViewScaleNotOther(View view, OnCustomClickListener listener) {
        setOnCustomTouch(view, listener, true);
    }

    private void setOnCustomTouch(View view, OnCustomClickListener listener, boolean notOther) {
        final MotionEvent[] eventUp = new MotionEvent[1];
        view.setOnClickListener(v -> {
            MotionEvent event = eventUp[0];
            eventUp[0] = null;
            listener.OnCustomClick(v, event);
        });
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (notOther) {
                        if (viewPressed != null && viewPressed != v && viewPressed.isAttachedToWindow()) {
                            return false;
                        }
                        viewPressed = v;
                    }
                    v.animate().scaleX(SCALE_PRESSED).scaleY(SCALE_PRESSED).setDuration(DURATION_SCALE).start();
                    return true;
                case MotionEvent.ACTION_UP:
                    release(v, notOther);
                    if (event.getX() >= 0 && event.getX() <= v.getWidth()
                            && event.getY() >= 0 && event.getY() <= v.getHeight()) {
                        eventUp[0] = event;
                        v.performClick();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    release(v, notOther);
                    return true;
                default:
                    return true;
            }
        });
    }

    private void release(View v, boolean notOther) {
        if (notOther && viewPressed == v) {
            viewPressed = null;
        }
        v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_SCALE).start();
    }

    /**
     * The target size is given as height first, then width.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / bm.getWidth(), ((float) newHeight) / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * Twice the width and height.
     */
    public Bitmap getResizedBitmapX2(Bitmap bm) {
        return getResizedBitmap(bm, bm.getHeight() * 2, bm.getWidth() * 2);
    }

    /**
     * Clockwise by degrees; a quarter turn swaps width and height.
     */
    public Bitmap rotateBitmap(Bitmap bm, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * A random int from min to max, both included.
     */
    public static int getRandomIndex(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
