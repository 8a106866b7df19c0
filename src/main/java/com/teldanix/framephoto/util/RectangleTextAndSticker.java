package com.teldanix.framephoto.util;

import android.graphics.Bitmap;

import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.ConfigScreen;
import com.teldanix.framephoto.interfaceapp.OnSetSpriteForTools;
import com.teldanix.framephoto.view.PhotoEditorActivity;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * Layer of text (type 3) and sticker (type 2) items above the frame. The items live in
 * mRectangleContent, the part of the layer that matches the picture. A touched item is selected:
 * it gets the yellow outline and a delete control on its top-left corner, and goes to the tools as
 * type 2. One finger drags it, two fingers scale it.
 */
public class RectangleTextAndSticker extends RectangleBaseClipping {
    public Rectangle mRectangleContent;
    private ArrayList<ItemTextSticker> mListItem = new ArrayList<>();
    private ItemTextSticker itemSelected;
    private RectangleBorder rectangleBorder;
    private Rectangle btnDeleted;
    private float sizeBtnDeleted;
    private OnSetSpriteForTools onSetSpriteForTools;
    private float oldDist = 1f;

    public RectangleTextAndSticker(PhotoEditorActivity photoEditorActivity, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(photoEditorActivity, pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        this.setColor(Color.TRANSPARENT);
    }

    /**
     * Builds the outline and the delete control (a red square with a white cross, 1/14 of the
     * screen width). Both move to whichever item is selected.
     */
    @Override
    public void onLoadResource() {
        rectangleBorder = new RectangleBorder(0, 0, 10, 10, mVertexBufferObjectManager);
        rectangleBorder.setColor(Color.TRANSPARENT);
        rectangleBorder.changeSize(3);

        sizeBtnDeleted = ConfigScreen.SCREENWIDTH / 14f;
        btnDeleted = new Rectangle(0, 0, sizeBtnDeleted, sizeBtnDeleted, mVertexBufferObjectManager);
        btnDeleted.setColor(Color.RED);
        for (int angle : new int[]{45, -45}) {
            Rectangle bar = new Rectangle(sizeBtnDeleted * 0.15f, sizeBtnDeleted * 0.44f, sizeBtnDeleted * 0.7f, sizeBtnDeleted * 0.12f, mVertexBufferObjectManager);
            bar.setColor(new Color(1, 1, 1));
            bar.setRotation(angle);
            btnDeleted.attachChild(bar);
        }
    }

    @Override
    public void onAttach() {
        mRectangleContent = new Rectangle(0, 0, getWidth(), getHeight(), mVertexBufferObjectManager);
        mRectangleContent.setColor(Color.TRANSPARENT);
        attachChild(mRectangleContent);
        photoEditorActivity.getMainScene().registerTouchArea(this);
    }

    /**
     * Puts the bitmap in the centre of the content at alpha 0..255 and selects it. A bitmap larger
     * than half the content is shrunk to fit in that half with its aspect kept.
     */
    public void addItem(Bitmap bitmap, int type, int alpha) {
        BitmapTextureAtlas atlas = new BitmapTextureAtlas(photoEditorActivity.getTextureManager(), bitmap.getWidth(), bitmap.getHeight(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        ITextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, getAtlasBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap), 0, 0);
        atlas.load();

        float ratio = Math.min(1f, Math.min(mRectangleContent.getWidth() / 2f / bitmap.getWidth(), mRectangleContent.getHeight() / 2f / bitmap.getHeight()));
        float pW = bitmap.getWidth() * ratio;
        float pH = bitmap.getHeight() * ratio;
        ItemTextSticker item = new ItemTextSticker(mRectangleContent.getWidth() / 2 - pW / 2, mRectangleContent.getHeight() / 2 - pH / 2, pW, pH, region, atlas, type, alpha, mVertexBufferObjectManager);
        mRectangleContent.attachChild(item);
        mListItem.add(item);
        selectItem(item);
    }

    private void selectItem(ItemTextSticker item) {
        itemSelected = item;
        rectangleBorder.showRectangleSelected(item);
        btnDeleted.detachSelf();
        btnDeleted.setPosition(-sizeBtnDeleted / 2, -sizeBtnDeleted / 2);
        item.attachChild(btnDeleted);
        if (onSetSpriteForTools != null)
            onSetSpriteForTools.onSetSpriteForTools(item, 2);
    }

    /**
     * The topmost item under the point (content coordinates), or null.
     */
    private ItemTextSticker findItem(float pX, float pY) {
        for (int i = mListItem.size() - 1; i >= 0; i--) {
            if (mListItem.get(i).contains(pX, pY))
                return mListItem.get(i);
        }
        return null;
    }

    private boolean isOnBtnDeleted(float pX, float pY) {
        if (itemSelected == null) return false;
        float[] local = itemSelected.toLocal(pX, pY);
        return Math.abs(local[0]) <= sizeBtnDeleted / 2 && Math.abs(local[1]) <= sizeBtnDeleted / 2;
    }

    private void deleteItemSelected() {
        ItemTextSticker item = itemSelected;
        hideRectangBorderAndButtonDeleted();
        mListItem.remove(item);
        item.getBitmapTextureAtlas().unload();
        photoEditorActivity.removeEntity(item);
        if (onSetSpriteForTools != null)
            onSetSpriteForTools.onDeleteSprite();
    }

    /**
     * A touch that finds no item (and is not a second finger of a drag) returns false, so it goes
     * on to the photo cells underneath.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        float pX = pTouchAreaLocalX - mRectangleContent.getX();
        float pY = pTouchAreaLocalY - mRectangleContent.getY();
        if (pSceneTouchEvent.isActionDown()) {
            if (pSceneTouchEvent.getPointerID() == 0) {
                if (isOnBtnDeleted(pX, pY)) {
                    deleteItemSelected();
                    return true;
                }
                ItemTextSticker item = findItem(pX, pY);
                if (item == null)
                    return false;
                selectItem(item);
                mode = 1;
                lastEvent = null;
                pTouchAreaLocalX1 = pX;
                pTouchAreaLocalY1 = pY;
                pTouchAreaLocalXOld = pX;
                pTouchAreaLocalYOld = pY;
                return true;
            } else if (pSceneTouchEvent.getPointerID() == 1 && itemSelected != null && mode != 0) {
                pTouchAreaLocalX2 = pX;
                pTouchAreaLocalY2 = pY;
                oldDist = spacing();
                // As in RectanglePhoto, fingers closer than 10 do not start a pinch.
                if (oldDist > 10f) {
                    mode = 2;
                    mScaleX = itemSelected.getScaleX();
                    mScaleY = itemSelected.getScaleY();
                }
                return true;
            }
            return false;
        }
        if (itemSelected == null || mode == 0)
            return false;
        if (pSceneTouchEvent.isActionMove()) {
            if (pSceneTouchEvent.getPointerID() == 0) {
                pTouchAreaLocalX1 = pX;
                pTouchAreaLocalY1 = pY;
            } else if (pSceneTouchEvent.getPointerID() == 1) {
                pTouchAreaLocalX2 = pX;
                pTouchAreaLocalY2 = pY;
            }
            if (mode == 1 && pSceneTouchEvent.getPointerID() == 0) {
                itemSelected.setPosition(itemSelected.getX() + pX - pTouchAreaLocalXOld, itemSelected.getY() + pY - pTouchAreaLocalYOld);
                pTouchAreaLocalXOld = pX;
                pTouchAreaLocalYOld = pY;
                PhotoEditorActivity.isSave = false;
            } else if (mode == 2) {
                float newDist = spacing();
                if (newDist > 10f) {
                    // The scale follows the finger distance, e.g. fingers twice as far apart
                    // double the scale at the pinch start, held within ZOOM_MIN..ZOOM_MAX.
                    float scale = newDist / oldDist;
                    itemSelected.setScaleX(Math.max(AppConst.ZOOM_MIN, Math.min(AppConst.ZOOM_MAX, mScaleX * scale)));
                    itemSelected.setScaleY(Math.max(AppConst.ZOOM_MIN, Math.min(AppConst.ZOOM_MAX, mScaleY * scale)));
                    PhotoEditorActivity.isSave = false;
                }
            }
        } else if (pSceneTouchEvent.isActionUp()) {
            // Lifting either finger ends both drag and pinch, as in RectanglePhoto.
            mode = 0;
            lastEvent = null;
        }
        return true;
    }

    /**
     * Hides the outline and the delete control and leaves no item selected.
     */
    public void hideRectangBorderAndButtonDeleted() {
        if (rectangleBorder != null)
            rectangleBorder.detachSelf();
        if (btnDeleted != null)
            btnDeleted.detachSelf();
        itemSelected = null;
        mode = 0;
    }

    /**
     * Fits the content to the sprite's scaled size, held within this layer, and centres it. With
     * isNewPhoto the items are centred again in the new content.
     */
    public void resizeRectangleContent(Sprite mSprite, boolean isNewPhoto) {
        float pW = Math.min(mSprite.getWidthScaled(), getWidth());
        float pH = Math.min(mSprite.getHeightScaled(), getHeight());
        mRectangleContent.setWidth(pW);
        mRectangleContent.setHeight(pH);
        mRectangleContent.setPosition(getWidth() / 2 - pW / 2, getHeight() / 2 - pH / 2);
        if (isNewPhoto) {
            for (ItemTextSticker item : mListItem)
                item.setPosition(pW / 2 - item.getWidth() / 2, pH / 2 - item.getHeight() / 2);
        }
    }

    /**
     * The selected sticker's alpha 0..255; -1 when no item is selected or the item is text, which
     * has no alpha bar.
     */
    public int getAlphaItemStickerSelected() {
        if (itemSelected == null || itemSelected.getType() != 2)
            return -1;
        return itemSelected.getAlphaItem();
    }

    public void setAlphaItemStickerSelected(int alpha) {
        if (itemSelected != null)
            itemSelected.setAlphaItem(alpha);
    }

    public void setOnSetSpriteForTools(OnSetSpriteForTools onSetSpriteForTools) {
        this.onSetSpriteForTools = onSetSpriteForTools;
    }
}
