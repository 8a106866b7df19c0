/*
 * A plain View whose only drawing is a white outline of its bounds, shown while setInEdit(true) is
 * in effect; setInEdit redraws at once.
 */
package com.teldanix.framephoto.devsmartui.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A text item of the free collage canvas; draws its edit border while in edit.
 */
public class CustomTextView extends View {
    private boolean isInEdit = false;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomTextView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The width is given in dp: at density 3 the stroke is 6 pixels.
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEdit) {
            // The stroke is centred on the view's edges, so its outer half is clipped and about
            // 1dp shows.
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }
}
