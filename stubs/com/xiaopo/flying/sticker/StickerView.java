// Stand-in for the xiaopo "sticker" library's StickerView (not served): a View that holds
// DrawableStickers and draws them centred, each fitted inside the view when constrained. The last
// added sticker is the current one.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers in the order they were added, so the last one added, which is the current one,
 * lies on top.
 */
public class StickerView extends View {
    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private Sticker currentSticker;
    private boolean locked;
    private boolean constrained;
    private OnStickerOperationListener onStickerOperationListener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
        return this;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Puts the given sticker in the current one's place. False when there is no current sticker.
     */
    public boolean replace(Sticker sticker) {
        if (currentSticker == null) return false;
        stickers.set(stickers.indexOf(currentSticker), sticker);
        currentSticker = sticker;
        invalidate();
        return true;
    }

    public StickerView addSticker(Sticker sticker) {
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerAdded(sticker);
        return this;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /**
     * Unlike the library, which draws each sticker through a matrix the user drags, zooms and
     * rotates, and which draws the corner icons, this view has no touch handling and no icons, and
     * it centres every sticker. When constrained, a 1000×500 drawable in a 500×400 view scales by
     * 0.5 to 500×250 and is placed at (0, 75).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            Drawable drawable = sticker.getDrawable();
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            if (w <= 0 || h <= 0) continue;
            float scale = constrained ? Math.min(1f, Math.min(getWidth() / (float) w, getHeight() / (float) h)) : 1f;
            canvas.save();
            canvas.translate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
            canvas.scale(scale, scale);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    public interface OnStickerOperationListener {
        void onStickerTouchDown(Sticker sticker);

        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }
}
