/*
 * One Matrix maps bitmap pixels into view coordinates, and drawing, hit tests and the control
 * positions all go through it. The bitmap is centred once, at the first size the view gets. After
 * that, each gesture post-multiplies its move, scale or rotation onto the same matrix.
 * onTouchEvent keeps a mode: a down on the body starts a move, and a second finger switches to
 * zoom. Lifting that finger goes back to moving with the one that stays, and a down on the
 * bottom-right control drags the handle. Deletes, taps and presses on the body go out through
 * OperationListener.
 */
package com.teldanix.framephoto.devsmartui.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A bitmap on the free collage canvas. One finger moves it, two fingers (or the bottom-right
 * handle) scale and rotate it, the top-left control deletes it and a tap selects it for editing.
 * While in edit, a border and the two controls are drawn around it.
 */
public class StickerView extends View {
    /**
     * MOVE follows one finger. ZOOM uses pointers 0 and 1. HANDLE uses the one finger on the
     * bottom-right control, measured from the bitmap centre.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_HANDLE = 3;

    /**
     * The bitmap as given; getBitmap always returns it.
     */
    private Bitmap mBitmap;
    /**
     * The bitmap actually drawn (e.g. the same picture at a lower alpha).
     */
    private Bitmap mDrawBitmap;

    /**
     * Changes are post-multiplied, so each new move, scale or rotation acts in view space on the
     * picture as it is now shown.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Set once the bitmap is centred, so later size changes keep the user's placement; setBitmap
     * clears it to centre a new bitmap.
     */
    private boolean placed = false;
    private boolean isInEdit = false;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the drawn controls; touches count as hits up to 1.5 times this.
     */
    private final float controlRadius;
    /**
     * A move within this many pixels of the down point still counts as a tap.
     */
    private final int touchSlop;

    private int mode = MODE_NONE;
    /**
     * Previous finger position, for the per-event deltas in MOVE mode.
     */
    private float lastX, lastY;
    /**
     * Where the gesture started, for the tap-or-drag test against touchSlop.
     */
    private float downX, downY;
    private boolean moved;
    /**
     * Baseline for scaleAndRotate: the pinch or handle distance and angle at the previous event.
     */
    private float lastDistance;
    private float lastAngle;

    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        controlRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setStyle(Paint.Style.FILL);
        deletePaint.setColor(Color.RED);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mDrawBitmap = bitmap;
        placed = false;
        // Takes effect only if the view already has a size; otherwise onSizeChanged or onDraw
        // places the bitmap later.
        placeBitmap(getWidth(), getHeight());
        invalidate();
    }

    /**
     * The border uses this bitmap's size, but hit tests and the centre use mBitmap's size, so a
     * same-sized replacement keeps them in line.
     */
    public void setDrawBitmap(Bitmap bitmap) {
        mDrawBitmap = bitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Centres the bitmap in the view, scaled to fit half of it, once the view has a size.
     */
    private void placeBitmap(int w, int h) {
        if (placed || mBitmap == null || w <= 0 || h <= 0) {
            return;
        }
        // At 1080x1920 with a 500x500 bitmap, the scale is min(1.08, 1.92) = 1.08. The bitmap is
        // then 540 wide and shifted by (270, 690).
        float scale = Math.min(w / 2f / mBitmap.getWidth(), h / 2f / mBitmap.getHeight());
        matrix.reset();
        // Scaling comes first so the translate then moves the already scaled picture into the
        // centre.
        matrix.postScale(scale, scale);
        matrix.postTranslate((w - mBitmap.getWidth() * scale) / 2f, (h - mBitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeBitmap(w, h);
    }

    /**
     * Corners of the drawn bitmap in view coordinates: top-left, top-right, bottom-right,
     * bottom-left (x, y pairs).
     */
    private float[] corners() {
        float w = mDrawBitmap.getWidth();
        float h = mDrawBitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        // Mapping through the matrix makes the corners follow any rotation and scale.
        matrix.mapPoints(pts);
        return pts;
    }

    private float[] center() {
        float[] pts = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawBitmap == null) {
            return;
        }
        placeBitmap(getWidth(), getHeight());
        canvas.drawBitmap(mDrawBitmap, matrix, bitmapPaint);

        if (isInEdit) {
            float[] c = corners();
            for (int i = 0; i < 4; i++) {
                // j wraps to 0 so the fourth line closes the outline back at the top-left.
                int j = (i + 1) % 4;
                canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], borderPaint);
            }
            // Delete control at the top-left corner (c[0], c[1]), handle at the bottom-right
            // (c[4], c[5]), matching the hit tests in onTouchEvent.
            canvas.drawCircle(c[0], c[1], controlRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], controlRadius, handlePaint);
        }
    }

    private boolean isNear(float x, float y, float px, float py) {
        float dx = x - px;
        float dy = y - py;
        // Compares squared distances to avoid a square root. With a 12dp radius at density 2, the
        // hit radius is 36 pixels.
        return dx * dx + dy * dy <= (controlRadius * 1.5f) * (controlRadius * 1.5f);
    }

    private boolean isInBitmap(float x, float y) {
        // The touch is mapped back through the inverse, so the test is against the unrotated
        // bitmap rectangle and stays exact for a turned sticker. A matrix that cannot be inverted
        // counts as a miss.
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= mBitmap.getWidth() && pt[1] <= mBitmap.getHeight();
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        // Degrees in (-180, 180]. With y pointing down, a larger angle is clockwise on screen, as
        // postRotate expects.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * Scales by the change of distance and rotates by the change of angle, both about the
     * bitmap centre.
     */
    private void scaleAndRotate(float newDistance, float newAngle) {
        float[] c = center();
        // A zero distance, such as fingers on one spot or the handle on the centre, would give a
        // zero or infinite factor, so scaling is skipped. Fingers spreading from 200 to 300 pixels
        // scale by 1.5.
        if (lastDistance > 0 && newDistance > 0) {
            float scale = newDistance / lastDistance;
            matrix.postScale(scale, scale, c[0], c[1]);
        }
        // Crossing the 180 boundary gives a difference near 360 degrees. That is nearly a full
        // turn, so it looks like the small step it really is.
        matrix.postRotate(newAngle - lastAngle, c[0], c[1]);
        lastDistance = newDistance;
        lastAngle = newAngle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The controls are tested before the body and only in edit mode, since they are
                // drawn only then.
                if (isInEdit) {
                    float[] c = corners();
                    if (isNear(x, y, c[0], c[1])) {
                        if (operationListener != null) {
                            operationListener.onDeleteClick();
                        }
                        mode = MODE_NONE;
                        // The delete press leaves mode NONE, so later events of that gesture move
                        // nothing and a second finger does not start a zoom.
                        return true;
                    }
                    if (isNear(x, y, c[4], c[5])) {
                        float[] ctr = center();
                        // The handle's baseline is taken from the centre, so dragging away scales
                        // up and circling it rotates.
                        lastDistance = distance(ctr[0], ctr[1], x, y);
                        lastAngle = angle(ctr[0], ctr[1], x, y);
                        mode = MODE_HANDLE;
                        return true;
                    }
                }
                if (!isInBitmap(x, y)) {
                    // Not on this sticker: leave the touch to the views below.
                    return false;
                }
                mode = MODE_MOVE;
                lastX = downX = x;
                lastY = downY = y;
                moved = false;
                if (operationListener != null) {
                    // Called on every press of the body, before it is known whether this is a tap
                    // or a drag.
                    operationListener.onTop(this);
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2 && mode != MODE_NONE) {
                    lastDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    lastAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    mode = MODE_ZOOM;
                    // Marking the gesture moved means the final ACTION_UP after a pinch is not
                    // taken for a tap.
                    moved = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_MOVE) {
                    // The slop only decides tap or drag; the bitmap follows the finger from the
                    // first pixel.
                    if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                        moved = true;
                    }
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == MODE_ZOOM && event.getPointerCount() >= 2) {
                    // Only pointers 0 and 1 are used, so any further fingers are ignored.
                    scaleAndRotate(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                            angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                    invalidate();
                } else if (mode == MODE_HANDLE) {
                    float[] ctr = center();
                    scaleAndRotate(distance(ctr[0], ctr[1], x, y), angle(ctr[0], ctr[1], x, y));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Back to moving with the finger that stays down.
                if (mode == MODE_ZOOM) {
                    // If pointer 0 lifts, pointer 1 stays, otherwise pointer 0. Resetting lastX/Y
                    // to it keeps the next move delta from jumping.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                    mode = MODE_MOVE;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap is a press on the body, then release with no move beyond the slop and no
                // second finger.
                if (mode == MODE_MOVE && !moved && operationListener != null) {
                    operationListener.onEdit(this);
                }
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Callbacks for the sticker's controls.
     */
    public interface OperationListener {
        /**
         * Sent on a press on the delete control in edit mode; removing the view is up to the
         * listener.
         */
        void onDeleteClick();

        /**
         * Sent on a tap on the bitmap body.
         */
        void onEdit(StickerView stickerView);

        /**
         * Sent at the start of every touch on the bitmap body.
         */
        void onTop(StickerView stickerView);
    }
}
