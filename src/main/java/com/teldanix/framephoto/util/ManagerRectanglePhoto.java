/*
 * Builds and drives the photo slots of a frame layout. addRectanglePhoto asks DefineFrame for a
 * style's slot rectangles, sized to the main clipping rectangle, and attaches one RectanglePhoto
 * per slot to that rectangle. Slots are kept in creation order, and each batch method pairs slot i
 * with entry i of a frame list or path list. Single-photo loads go to the selected slot, which
 * defaults to the first slot created. isSpriteForTools is lowered while autoLoadPhoto fills the
 * slots and raised when the last slot's load closes.
 */
package com.teldanix.framephoto.util;

import android.graphics.Bitmap;
import android.net.Uri;

import com.teldanix.framephoto.libs.base.BaseObjectMainActivity;
import com.teldanix.framephoto.libs.base.IClose;
import com.teldanix.framephoto.view.PhotoEditorActivity;

import java.io.File;
import java.util.ArrayList;

import org.andengine.opengl.texture.region.ITextureRegion;

public class ManagerRectanglePhoto extends BaseObjectMainActivity {
    /**
     * Creation order; this index is the one matched against frame lists and path lists.
     */
    private ArrayList<RectanglePhoto> listRectanglePhoto = new ArrayList();
    /**
     * Stays null until a slot is added or a selection is set from outside.
     */
    private RectanglePhoto rectanglePhotoSelected = null;
    private ITextureRegion btnAddITR = null;
    private boolean isSpriteForTools = true;

    public ManagerRectanglePhoto(PhotoEditorActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public void onLoadResource() {

    }

    @Override
    public void onAttach() {

    }

    /**
     * Appends slots without clearing earlier ones, so a second call leaves both sets in the list.
     * Frame coordinates are positions inside mRectangleMain, since each slot is attached as its
     * child.
     */
    public void addRectanglePhoto(PhotoEditorActivity mainActivity, RectangleBaseClipping mRectangleMain, int indexOfStyle) {
        DefineFrame mDefineFrame = new DefineFrame();
        ArrayList<ItemFrame> mListItemFrames = mDefineFrame.getFrame(indexOfStyle, mRectangleMain.getWidth(), mRectangleMain.getHeight());
        for (int index = 0; index < mListItemFrames.size(); index++) {
            ItemFrame mItemFrame = mListItemFrames.get(index);
            RectanglePhoto mRectanglePhoto = new RectanglePhoto(mainActivity, this, btnAddITR, mItemFrame.getpXStart(), mItemFrame.getpYStart(), mItemFrame.getpWidth(), mItemFrame.getpHeight(), mainActivity.getVertexBufferObjectManager());
            mRectangleMain.attachChild(mRectanglePhoto);
            listRectanglePhoto.add(mRectanglePhoto);
            // Keeps the earliest slot selected: with three frames, the first RectanglePhoto built
            // becomes the selection and the later ones leave it alone.
            if (rectanglePhotoSelected == null) {
                rectanglePhotoSelected = mRectanglePhoto;
            }
        }
        System.out.println("item - frame index"+mListItemFrames.size());
    }

    /**
     * Entry i is read for slot i, so mListItemFrames needs at least as many entries as there are
     * slots; any extra entries are ignored.
     */
    public void resizeAllRectanglePhoto(ArrayList<ItemFrame> mListItemFrames) {
        for (int i = 0; i < listRectanglePhoto.size(); i++) {
            ItemFrame mItemFrame = mListItemFrames.get(i);
            listRectanglePhoto.get(i).resizeRectanglePhoto(mItemFrame.getpXStart(), mItemFrame.getpYStart(), mItemFrame.getpWidth(), mItemFrame.getpHeight());
        }
    }

    /**
     * Null or empty input returns before the flag changes. Otherwise pathList needs an entry for
     * every slot; with three slots and four paths, the fourth path is not used.
     */
    public void autoLoadPhoto(ArrayList<String> pathList) {
        if (pathList == null || pathList.size() <= 0) return;
        isSpriteForTools = false;
        for (int i = 0; i < listRectanglePhoto.size(); i++) {
            RectanglePhoto mRectanglePhoto = listRectanglePhoto.get(i);
            String path = pathList.get(i);
            // Only the last slot's load gets a close callback, which raises the flag again and
            // sets the bottom toolbar's first-show state.
            if (i == listRectanglePhoto.size()-1) {
                mRectanglePhoto.reLoad(Uri.fromFile(new File(path)), new IClose() {
                    @Override
                    public void onClose() {
                        isSpriteForTools = true;
                        photoEditorActivity.getToolsBottom().setFirstShow(true);
                    }
                }, false);
            } else {
                mRectanglePhoto.reLoad(Uri.fromFile(new File(path)), null, false);
            }
        }
    }

    /**
     * Recomputes the frames for indexOfStyle at the main rectangle's current size, then moves and
     * sizes each existing slot in place.
     */
    public void autoResize(RectangleBaseClipping mRectangleMain, int indexGridStyle, int indexOfStyle) {
        DefineFrame mDefineFrame = new DefineFrame();
        ArrayList<ItemFrame> mListItemFrames = mDefineFrame.getFrame(indexOfStyle, mRectangleMain.getWidth(), mRectangleMain.getHeight());
        for (int i = 0; i < listRectanglePhoto.size(); i++) {
            ItemFrame mItemFrame = mListItemFrames.get(i);
            RectanglePhoto mRectanglePhoto = listRectanglePhoto.get(i);
            mRectanglePhoto.setPosition(mItemFrame.getpXStart(), mItemFrame.getpYStart());
            mRectanglePhoto.setWidth(mItemFrame.getpWidth());
            mRectanglePhoto.setHeight(mItemFrame.getpHeight());

            // Called after the new position and size are set, so the mask and the photo are
            // refitted to the new bounds.
            mRectanglePhoto.resizeMask();
            mRectanglePhoto.autoResizePhotoFollowParent();
        }
    }

    public void setBackgroundColorForAll(float pRed, float pGreen, float pBlue, float pAlpha) {
        for (int i = 0; i < listRectanglePhoto.size(); i++) {
            listRectanglePhoto.get(i).setColor(pRed, pGreen, pBlue, pAlpha);
        }
    }

    public void showAllMask() {
        for (int i = 0; i < listRectanglePhoto.size(); i++) {
            listRectanglePhoto.get(i).showMask();
        }
    }

    public void hideAllMask() {
        for (int i = 0; i < listRectanglePhoto.size(); i++) {
            listRectanglePhoto.get(i).hideMask();
        }
    }

    public void hideRectanglePhotoSelectMask() {
        if (rectanglePhotoSelected != null) {
            rectanglePhotoSelected.hideMask();
        }
    }

    /**
     * With no selected slot the load is skipped and iClose is not called.
     */
    public void loadPhotoFromURI(Uri uri, IClose iClose) {
        if (rectanglePhotoSelected != null) {
            rectanglePhotoSelected.reLoad(uri, iClose);
        }
    }

    public void loadPhotoFromBitmap(Bitmap bitmap, IClose iClose) {
        if (rectanglePhotoSelected != null) {
            rectanglePhotoSelected.reLoad2(bitmap, iClose);
        }
    }

    public RectanglePhoto getRectanglePhotoSelected() {
        return rectanglePhotoSelected;
    }

    public void setRectanglePhotoSelected(RectanglePhoto rectanglePhotoSelected) {
        this.rectanglePhotoSelected = rectanglePhotoSelected;
    }

    public boolean isSpriteForTools() {
        return isSpriteForTools;
    }

    public void setSpriteForTools(boolean spriteForTools) {
        isSpriteForTools = spriteForTools;
    }
}
