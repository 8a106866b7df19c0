/*
 * Implements one photo cell of the editor scene as an AndEngine rectangle. While it has no photo,
 * a tap highlights it and opens the image chooser; once filled, it holds a single photo sprite
 * that the user drags and pinch-zooms, and in collage and frame modes also rotates. Images come
 * from Glide or BitmapFactory, may be EXIF-rotated or downscaled, are uploaded through
 * loadITextureRegion, and every reLoad variant, load and rotate90 end in reLoad(Bitmap) on
 * success. onAreaTouched selects this cell in the ManagerRectanglePhoto and hands gestures to
 * touchPhotoEditor or touchPhotoCollage, which share gesture state held in RectangleBaseClipping
 * fields.
 */
package com.teldanix.framephoto.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.ConfigScreen;
import com.teldanix.framephoto.interfaceapp.OnSetSpriteForTools;
import com.teldanix.framephoto.libs.MyLibUtil;
import com.teldanix.framephoto.libs.base.IClose;
import com.teldanix.framephoto.libs.myinterface.IDoBackGround;
import com.teldanix.framephoto.libs.myinterface.IHandler;
import com.teldanix.framephoto.view.PhotoEditorActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.andengine.entity.modifier.AlphaModifier;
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

import timber.log.Timber;

public class RectanglePhoto extends RectangleBaseClipping {
    /**
     * Static, so one switch enables or disables touch on every cell at once; when false,
     * onAreaTouched reports touches as unhandled.
     */
    public static boolean isTouch = true;
    /**
     * Static and shared by all cells; it is set true when a cell is pressed or selected and false
     * when a gesture on a photo ends.
     */
    public static boolean isTouchRectanglePhoto = false;
    /**
     * Records that a down event landed on this empty cell, so an up event only opens the chooser
     * after a matching down.
     */
    boolean isDown = false;
    private Sprite photo, photoBlur, btnAdd;
    private ITextureRegion photoITR, photoBlurITR;
    private Bitmap bitmap;
    private Rectangle mask;
    private OnSetSpriteForTools onSetSpriteForTools;
    /**
     * Every atlas created by loadITextureRegion is kept here so the next reLoad(Bitmap) can unload
     * it before uploading a new one.
     */
    private ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas = new ArrayList<>();
    private ManagerRectanglePhoto mManagerRectanglePhoto;
    /**
     * Pointer spacing captured when the second finger goes down; each pinch move divides the
     * current spacing by it to get the zoom ratio.
     */
    private float oldDist = 1f;
    /**
     * Resting grey for an empty cell, restored after the red press highlight.
     */
    private Color mColor;

    public RectanglePhoto(PhotoEditorActivity photoEditorActivity, ManagerRectanglePhoto mManagerRectanglePhoto, ITextureRegion btnAddITR, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(photoEditorActivity, pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        this.mManagerRectanglePhoto = mManagerRectanglePhoto;
        // The mask covers the whole cell and starts fully transparent; showMask and hideMask only
        // change its alpha. The z-index of 10 keeps it above the photo sprite after sortChildren.
        mask = new Rectangle(0, 0, getWidth(), getHeight(), pVertexBufferObjectManager);
        mask.setColor(Color.BLACK);
        mask.setAlpha(0f);
        mask.setZIndex(10);
        attachChild(mask);

        // Each channel is 77/255, about 0.30, a mid-dark grey.
        mColor = new Color(77 / 255f, 77 / 255f, 77 / 255f);
        setColor(mColor);

        float SizeBtnAdd = ConfigScreen.SCREENWIDTH / 10;

        // The cell registers itself, so the scene sends it touches inside its bounds through
        // onAreaTouched.
        photoEditorActivity.getMainScene().registerTouchArea(this);

        // The activity is passed as the listener, so the tool callbacks below go to
        // PhotoEditorActivity.
        setOnSetSpriteForTools(photoEditorActivity);
    }

    @Override
    void onLoadResource() {
    }

    @Override
    void onAttach() {

    }

    /**
     * Centres the photo at its unscaled size; the pW and pH arguments are not read.
     */
    public void resetPositionPhoto(float pW, float pH) {
        if (photo != null) {
            photo.setPosition(getWidth() / 2 - photo.getWidth() / 2, getHeight() / 2 - photo.getHeight() / 2);
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        // Empty cell: a down paints it red and enlarges the add button 10%, and an up after that
        // down restores both and opens the image chooser.
        if (isTouch) {
            if (photo == null) {
                if (pSceneTouchEvent.isActionDown()) {
                    setColor(Color.RED);
                    if (btnAdd != null)
                        btnAdd.setScale(1.1f);
                    isDown = true;
                } else if (pSceneTouchEvent.isActionUp()) {
                    if (isDown) {
                        setColor(mColor);
                        if (btnAdd != null)
                            btnAdd.setScale(1);
                        isDown = false;
                        photoEditorActivity.showDialogChooseImage();
                        photoEditorActivity.rectangleTextAndSticker.hideRectangBorderAndButtonDeleted();
                        isTouchRectanglePhoto = false;
                    }
                }


                // Runs after the block above on the same event, so after any up on an empty cell
                // this cell is selected and isTouchRectanglePhoto ends true, even though the
                // chooser branch has just set it false.
                if (pSceneTouchEvent.isActionUp()) {
                    mManagerRectanglePhoto.setRectanglePhotoSelected(RectanglePhoto.this);
                    isTouchRectanglePhoto = true;
                }

            } else {

                // With a photo present, the cell is selected on the down event rather than on the
                // up.
                if (pSceneTouchEvent.isActionDown()) {
                    mManagerRectanglePhoto.setRectanglePhotoSelected(RectanglePhoto.this);
                    isTouchRectanglePhoto = true;
                }
                // Frame and collage modes share touchPhotoCollage; an editor type that matches
                // none of the three falls through and the touch still counts as handled.
                if (photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_EDITOR) {
                    return touchPhotoEditor(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                } else if (photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE) {
                    return touchPhotoCollage(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                } else if (photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_FRAME) {
                    return touchPhotoCollage(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                }
            }
            return true;
        } else
            return false;
    }

    /**
     * Editor-mode gesture handler. The first pointer starts a drag (mode 1); a second pointer
     * switches to pinch (mode 2) when spacing() exceeds 10. Releasing either pointer ends the
     * gesture, snaps the photo back through updateScale and returns false.
     */
    boolean touchPhotoEditor(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {

            if (onSetSpriteForTools != null)
                onSetSpriteForTools.onSetSpriteForTools(photo, 1);

            isTouchRectanglePhoto = true;

            // Pointer 0 starts a drag and snapshots the photo's current scale; each pinch move
            // computes its zoom from this snapshot, not from the previous move.
            if (pSceneTouchEvent.getPointerID() == 0) {
                mode = 1;
                lastEvent = null;
                pTouchAreaLocalX1 = pTouchAreaLocalX;
                pTouchAreaLocalY1 = pTouchAreaLocalY;

                pTouchAreaLocalXOld = pTouchAreaLocalX;
                pTouchAreaLocalYOld = pTouchAreaLocalY;

                mScaleX = photo.getScaleX();
                mScaleY = photo.getScaleY();

            } else if (pSceneTouchEvent.getPointerID() == 1) {
                pTouchAreaLocalX2 = pTouchAreaLocalX;
                pTouchAreaLocalY2 = pTouchAreaLocalY;

                oldDist = spacing();

                if (oldDist > 10f) {
                    mode = 2;
                }
                // Stores both pointers as x1, x2, y1, y2. d and mD hold the starting finger angle
                // and photo rotation that rotation-based moves measure against.
                lastEvent = new float[4];
                lastEvent[0] = pTouchAreaLocalX1;
                lastEvent[1] = pTouchAreaLocalX2;
                lastEvent[2] = pTouchAreaLocalY1;
                lastEvent[3] = pTouchAreaLocalY2;

                d = rotation();
                mD = photo.getRotation();
            }
        } else if (pSceneTouchEvent.isActionUp()) {
            if (pSceneTouchEvent.getPointerID() == 0) {
                mode = 0;
                lastEvent = null;
            } else if (pSceneTouchEvent.getPointerID() == 1) {
                mode = 0;
                lastEvent = null;
            }

            // Runs on every up event, so after any gesture the scale is raised back to at least 1
            // and the photo is re-centred or re-clamped to cover the cell.
            updateScale();

            if (onSetSpriteForTools != null)
                onSetSpriteForTools.onScaleUp(photo, 1);

            isTouchRectanglePhoto = false;
            return false;
        } else if (pSceneTouchEvent.isActionMove()) {

            // The coordinates of both pointers are kept current, so spacing() and rotation() see
            // the latest positions during a pinch.
            if (pSceneTouchEvent.getPointerID() == 0) {
                pTouchAreaLocalX1 = pTouchAreaLocalX;
                pTouchAreaLocalY1 = pTouchAreaLocalY;
            } else if (pSceneTouchEvent.getPointerID() == 1) {
                pTouchAreaLocalX2 = pTouchAreaLocalX;
                pTouchAreaLocalY2 = pTouchAreaLocalY;
            }


            // drag keeps the scaled photo covering the rectangle
            if (mode == 1) {

                // The movement is relative to the previous move event, not to the down point, so
                // each event adds only its own delta.
                float pXMove = (pTouchAreaLocalX - pTouchAreaLocalXOld);
                float pYMove = (pTouchAreaLocalY - pTouchAreaLocalYOld);
                pTouchAreaLocalXOld = pTouchAreaLocalX;
                pTouchAreaLocalYOld = pTouchAreaLocalY;

                float tmpX = photo.getX();
                float tmpY = photo.getY();

                // The clamp treats the scaled sprite as spreading equally on both sides of its
                // unscaled box, by paddingX. Example: cell 400 wide, photo 300 wide at scale 2
                // gives a scaled width of 600 and paddingX of 150, so x is kept between 400 - 300
                // - 150 = -50 and 150, and the scaled edges never move inside the cell.
                float paddingX = ((photo.getWidthScaled() - photo.getWidth()) / 2);
                float paddingY = ((photo.getHeightScaled() - photo.getHeight()) / 2);

                // An axis is only moved when the scaled photo is wider than the cell; otherwise
                // that coordinate stays where it is.
                if (photo.getWidthScaled() > getWidth()) {
                    tmpX = photo.getX() + pXMove;
                    if (tmpX > paddingX)
                        tmpX = paddingX;
                    float tmp = getWidth() - photo.getWidth() - paddingX;
                    if (tmpX < tmp)
                        tmpX = tmp;
                }

                if (photo.getHeightScaled() > getHeight()) {
                    tmpY = photo.getY() + pYMove;
                    if (tmpY > paddingY)
                        tmpY = paddingY;
                    float tmp = getHeight() - photo.getHeight() - paddingY;
                    if (tmpY < tmp)
                        tmpY = tmp;
                }
                photo.setPosition(tmpX, tmpY);
            } else if (mode == 2) {
                float newDist = spacing();
                if (newDist > 10f) {
                    // Zooming adds the spacing change to the start scale rather than multiplying
                    // it, and the change is amplified at larger scales. Example: a start scale of
                    // 6 and a ratio of 1.2 give 0.2 × 3 = 0.6, so the new scale is 6.6. A start
                    // scale of 2 and a ratio of 0.8 give 2 - 0.2 = 1.8.
                    float scale = newDist / oldDist;
                    float pZoomX = 0, pZoomY = 0;
                    if (scale > 1) {
                        float tmp = scale - 1;
                        // Zoom-in multipliers are 50 above scale 15, 5 above 8, 3 above 5, and 1
                        // otherwise. Zoom-out has the same tiers without the 50 step.
                        if (mScaleX > 15 || mScaleY > 15) {
                            tmp = 50 * tmp;
                        } else if (mScaleX > 8 || mScaleY > 8) {
                            tmp = 5 * tmp;
                        } else if (mScaleX > 5 || mScaleY > 5) {
                            tmp = 3 * tmp;
                        }
                        pZoomX = tmp + mScaleX;
                        pZoomY = tmp + mScaleY;
                    } else if (scale < 1) {
                        float tmp = 1 - scale;
                        if (mScaleX > 8 || mScaleY > 8) {
                            tmp = 5 * tmp;
                        } else if (mScaleX > 5 || mScaleY > 5) {
                            tmp = 3 * tmp;
                        }
                        pZoomX = mScaleX - tmp;
                        pZoomY = mScaleY - tmp;
                    }

                    // A value at or below ZOOM_MIN leaves the scale untouched. This also covers a
                    // ratio of exactly 1, where pZoomX stays 0. Accepted values are capped at
                    // ZOOM_MAX.
                    if (pZoomX > AppConst.ZOOM_MIN) {
                        if (pZoomX < AppConst.ZOOM_MIN)
                            pZoomX = AppConst.ZOOM_MIN;
                        if (pZoomX > AppConst.ZOOM_MAX) {
                            pZoomX = AppConst.ZOOM_MAX;
                        }
                        photo.setScaleX(pZoomX);
                    }

                    if (pZoomY > AppConst.ZOOM_MIN) {
                        if (pZoomY < AppConst.ZOOM_MIN)
                            pZoomY = AppConst.ZOOM_MIN;
                        if (pZoomY > AppConst.ZOOM_MAX) {
                            pZoomY = AppConst.ZOOM_MAX;
                        }
                        photo.setScaleY(pZoomY);
                    }

                }

                if (lastEvent != null) {
                    newRot = rotation();
                    float newRotation = mD + (newRot - d);
                }
            }
        }

        return true;
    }

    /**
     * Collage and frame gesture handler. It works like touchPhotoEditor, but the drag has no
     * bounds, the photo also rotates with two fingers, and release only re-centres the photo on an
     * axis where it has left the cell completely. In frame mode it also reports press and release
     * through OnPhotoDownPhotoFrame and OnPhotoUpPhotoFrame.
     */
    boolean touchPhotoCollage(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            if (onSetSpriteForTools != null) {
                onSetSpriteForTools.onSetSpriteForTools(photo, 1);
                if (photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_FRAME)
                    onSetSpriteForTools.OnPhotoDownPhotoFrame();
            }

            isTouchRectanglePhoto = true;

            if (pSceneTouchEvent.getPointerID() == 0) {
                mode = 1;
                lastEvent = null;
                pTouchAreaLocalX1 = pTouchAreaLocalX;
                pTouchAreaLocalY1 = pTouchAreaLocalY;

                pTouchAreaLocalXOld = pTouchAreaLocalX;
                pTouchAreaLocalYOld = pTouchAreaLocalY;

                mScaleX = photo.getScaleX();
                mScaleY = photo.getScaleY();

            } else if (pSceneTouchEvent.getPointerID() == 1) {
                pTouchAreaLocalX2 = pTouchAreaLocalX;
                pTouchAreaLocalY2 = pTouchAreaLocalY;

                oldDist = spacing();

                if (oldDist > 10f) {
                    mode = 2;
                }
                lastEvent = new float[4];
                lastEvent[0] = pTouchAreaLocalX1;
                lastEvent[1] = pTouchAreaLocalX2;
                lastEvent[2] = pTouchAreaLocalY1;
                lastEvent[3] = pTouchAreaLocalY2;

                d = rotation();
                mD = photo.getRotation();
            }
        } else if (pSceneTouchEvent.isActionUp()) {
            if (pSceneTouchEvent.getPointerID() == 0) {
                mode = 0;
                lastEvent = null;
            } else if (pSceneTouchEvent.getPointerID() == 1) {
                mode = 0;
                lastEvent = null;
            }
            float paddingX = ((photo.getWidthScaled() - photo.getWidth()) / 2);
            float paddingY = ((photo.getHeightScaled() - photo.getHeight()) / 2);

            // The visible span on each axis runs from position minus padding to that point plus
            // the scaled size. Example: cell 400 wide, photo 300 wide at scale 1, x = -350 gives a
            // right edge of -50, which is below 0, so x is reset to 50.
            float pX = photo.getX();
            float pY = photo.getY();

            // recenter the photo when it has been dragged fully outside the rectangle
            if (pX - paddingX + photo.getWidthScaled() < 0 || (pX - paddingX) > getWidth()) {
                photo.setX(getWidth() / 2 - photo.getWidth() / 2);
            }

            if (pY - paddingY + photo.getHeightScaled() < 0 || (pY - paddingY) > getHeight()) {
                photo.setY(getHeight() / 2 - photo.getHeight() / 2);
            }

            if (photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_FRAME)
                onSetSpriteForTools.OnPhotoUpPhotoFrame();

            // The touch is reported as unhandled on release, matching touchPhotoEditor.
            isTouchRectanglePhoto = false;
            return false;
        } else if (pSceneTouchEvent.isActionMove()) {
            // Any move marks the document as changed, so the activity treats the edit as unsaved.
            PhotoEditorActivity.isSave = false;
            if (pSceneTouchEvent.getPointerID() == 0) {
                pTouchAreaLocalX1 = pTouchAreaLocalX;
                pTouchAreaLocalY1 = pTouchAreaLocalY;
            } else if (pSceneTouchEvent.getPointerID() == 1) {
                pTouchAreaLocalX2 = pTouchAreaLocalX;
                pTouchAreaLocalY2 = pTouchAreaLocalY;
            }


            if (mode == 1) {

                float pXMove = (pTouchAreaLocalX - pTouchAreaLocalXOld);
                float pYMove = (pTouchAreaLocalY - pTouchAreaLocalYOld);
                pTouchAreaLocalXOld = pTouchAreaLocalX;
                pTouchAreaLocalYOld = pTouchAreaLocalY;

                // Unbounded drag: the photo may leave the cell during the move; only the release
                // check brings it back.
                photo.setPosition(photo.getX() + pXMove, photo.getY() + pYMove);


            } else if (mode == 2) {
                float newDist = spacing();
                if (newDist > 10f) {
                    float scale = newDist / oldDist;
                    float pZoomX = 0, pZoomY = 0;
                    if (scale > 1) {
                        float tmp = scale - 1;
                        if (mScaleX > 15 || mScaleY > 15) {
                            tmp = 50 * tmp;
                        } else if (mScaleX > 8 || mScaleY > 8) {
                            tmp = 5 * tmp;
                        } else if (mScaleX > 5 || mScaleY > 5) {
                            tmp = 3 * tmp;
                        }
                        pZoomX = tmp + mScaleX;
                        pZoomY = tmp + mScaleY;
                    } else if (scale < 1) {
                        float tmp = 1 - scale;
                        if (mScaleX > 8 || mScaleY > 8) {
                            tmp = 5 * tmp;
                        } else if (mScaleX > 5 || mScaleY > 5) {
                            tmp = 3 * tmp;
                        }
                        pZoomX = mScaleX - tmp;
                        pZoomY = mScaleY - tmp;
                    }

                    if (pZoomX > AppConst.ZOOM_MIN) {
                        if (pZoomX < AppConst.ZOOM_MIN)
                            pZoomX = AppConst.ZOOM_MIN;
                        if (pZoomX > AppConst.ZOOM_MAX) {
                            pZoomX = AppConst.ZOOM_MAX;
                        }
                        photo.setScaleX(pZoomX);
                    }

                    if (pZoomY > AppConst.ZOOM_MIN) {
                        if (pZoomY < AppConst.ZOOM_MIN)
                            pZoomY = AppConst.ZOOM_MIN;
                        if (pZoomY > AppConst.ZOOM_MAX) {
                            pZoomY = AppConst.ZOOM_MAX;
                        }
                        photo.setScaleY(pZoomY);
                    }

                }

                if (lastEvent != null) {
                    newRot = rotation();
                    // The rotation is the photo's starting angle plus the change in finger angle.
                    // Example: mD = 10, d = 30 and a current angle of 45 set the rotation to 25.
                    photo.setRotation(newRot - d + mD);
                }
            }
        }

        return true;
    }


    /**
     * Loads the URI asynchronously through Glide with a loading indicator shown. On success it
     * replaces the photo, removes the add button, paints the cell black and marks the work
     * unsaved. Both outcomes call iClose and hide the indicator. No EXIF rotation is applied on
     * this path.
     */
    public void reLoad(Uri mImageCaptureUri, IClose iClose) {
        MyLibUtil.showLoading(photoEditorActivity);
        Glide.with(photoEditorActivity)
                .asBitmap().load(mImageCaptureUri)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        reLoad(bitmap);
                        removeBtnAdd();
                        setColor(Color.BLACK);
                        PhotoEditorActivity.isSave = false;
                        if (iClose != null)
                            iClose.onClose();
                        MyLibUtil.hideLoading();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (iClose != null)
                            iClose.onClose();
                        MyLibUtil.hideLoading();
                    }
                });
    }

    /**
     * Same replacement steps as the Glide path, for a bitmap already in memory. They run in
     * onDoBackGround of MyLibUtil.doBackGround, and iClose is only called from onComplelted.
     */
    public void reLoad2(Bitmap bitmap, IClose iClose) {

        MyLibUtil.doBackGround(new IDoBackGround() {
            @Override
            public void onDoBackGround(boolean isCancelled) {
                reLoad(bitmap);
                removeBtnAdd();
                setColor(Color.BLACK);
                PhotoEditorActivity.isSave = false;
            }

            @Override
            public void onComplelted() {
                if (iClose != null)
                    iClose.onClose();
            }
        });
    }

    /**
     * Loads with or without the loading indicator. When it is shown, the load call is issued from
     * handlerDoWork and hideLoading follows directly after load has started the Glide request.
     */
    public void reLoad(final Uri mImageCaptureUri, IClose loadCompleted, boolean isShowLoading) {

        if (isShowLoading) {
            MyLibUtil.showLoading(photoEditorActivity);

            MyLibUtil.handlerDoWork(new IHandler() {
                @Override
                public void doWork() {
                    load(mImageCaptureUri, loadCompleted);
                    MyLibUtil.hideLoading();
                }
            });
        } else {
            load(mImageCaptureUri, loadCompleted);
        }

    }

    /**
     * Note the argument order: height comes before width. Example: a 200×100 bitmap with newHeight
     * 50 and newWidth 100 gets scale factors 0.5 and 0.5.
     */
    private Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

        return resizedBitmap;
    }

    /**
     * Glide load used by the three-argument reLoad. It EXIF-rotates the result, installs it, and
     * picks the cell colour by editor mode. loadCompleted is called whether the load succeeds or
     * fails.
     */
    private void load(final Uri mImageCaptureUri, IClose loadCompleted) {
        Glide.with(photoEditorActivity)
                .asBitmap().load(mImageCaptureUri)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        // The encoded path of the URI is passed to ExifInterface as a file path.
                        Bitmap bitmap = autoRotateBitmap(resource, mImageCaptureUri.getEncodedPath());

                        reLoad(bitmap);

                        removeBtnAdd();

                        if (photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_FRAME || photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_EDITOR) {
                            setColor(Color.BLACK);
                        } else {
                            // In collage mode the cell takes the activity's frame colour, an ARGB
                            // int split into channels scaled to 0..1. Example: a red channel of 51
                            // becomes 0.2.
                            int mColorFrame = photoEditorActivity.getColorFrame();
                            setColor(android.graphics.Color.red(mColorFrame) / 255f, android.graphics.Color.green(mColorFrame) / 255f, android.graphics.Color.blue(mColorFrame) / 255f, android.graphics.Color.alpha(mColorFrame) / 255f);
                        }

                        PhotoEditorActivity.isSave = false;
                        if (loadCompleted != null)
                            loadCompleted.onClose();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (loadCompleted != null)
                            loadCompleted.onClose();
                    }
                });
    }

    /**
     * Maps EXIF orientation 6, 3 and 8 to clockwise turns of 90, 180 and 270 degrees. Any other
     * value, including the default of 1, leaves the bitmap unchanged. An IOException is logged and
     * the unrotated bitmap is returned.
     */
    private Bitmap autoRotateBitmap(Bitmap mBitmap, String pathFile) {
        try {
            ExifInterface mExifInterface = new ExifInterface(pathFile);
            int orientation = mExifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

            if (orientation == 6)
                mBitmap = UtilLib.getInstance().rotateBitmap(mBitmap, 90);
            else if (orientation == 3)
                mBitmap = UtilLib.getInstance().rotateBitmap(mBitmap, 180);
            else if (orientation == 8)
                mBitmap = UtilLib.getInstance().rotateBitmap(mBitmap, 270);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * Decodes the image twice: first reading only its bounds, then reading the pixels. Any
     * exception, including a failed stream open, is logged and null is returned.
     */
    public Bitmap getBitmapFromUri(Uri mImageCaptureUri) {
        Bitmap bitmap = null;


        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels. The stream is reopened for the real decode because this pass
            // consumes it.
            options.inJustDecodeBounds = true;

            try (InputStream in = photoEditorActivity.getContentResolver().openInputStream(mImageCaptureUri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;


            Bitmap bf;
            options.inJustDecodeBounds = false;
            // Images over 1.5 times the screen in either dimension are decoded at half size.
            // Example: on a 1080×1920 screen, a 2000×1500 image exceeds 1620 in width and decodes
            // to about 1000×750.
            if (imageWidth > 1.5f * ConfigScreen.SCREENWIDTH || imageHeight > 1.5f * ConfigScreen.SCREENHEIGHT) {
                options.inSampleSize = 2;
                try (InputStream in = photoEditorActivity.getContentResolver().openInputStream(mImageCaptureUri)) {
                    bf = BitmapFactory.decodeStream(in, null, options);
                }
            } else {
                try (InputStream in = photoEditorActivity.getContentResolver().openInputStream(mImageCaptureUri)) {
                    // Smaller images are decoded at full size without the options object.
                    bf = BitmapFactory.decodeStream(in);
                }
            }

            // The decoded bitmap still passes through scaleBitmap, which narrows any result still
            // wider than 1.5 screen widths.
            bitmap = scaleBitmap(bf);
        } catch (Exception e) {
            Timber.e("getBitmapFromUri = " + e.toString());
        }
        return bitmap;
    }

    /**
     * Replaces the photo with pBitmap. It unloads all earlier atlases, removes the old sprite,
     * uploads the new texture and fits a new sprite inside the cell, centred. The new sprite fades
     * in over 0.3 s.
     */
    public void reLoad(Bitmap pBitmap) {
        bitmap = pBitmap;
        // Atlases are unloaded before the new one is created, so textures from earlier photos are
        // released.
        for (int i = 0; i < mListBitmapTextureAtlas.size(); i++)
            mListBitmapTextureAtlas.get(i).unload();
        mListBitmapTextureAtlas.clear();

        if (photo != null) {
            photoEditorActivity.removeEntity(photo);
            photo = null;
        }

        photoITR = loadITextureRegion(pBitmap);

        // Fits the bitmap inside the cell, width first. Example: a 400×300 cell and a 1000×500
        // bitmap give 400×200, which fits. A 500×1000 bitmap gives a height of 800, which is too
        // tall, so it becomes 150×300.
        float pW = getWidth();
        float pH = pBitmap.getHeight() * pW / pBitmap.getWidth();
        if (pH > getHeight()) {
            pH = getHeight();
            pW = getHeight() * pBitmap.getWidth() / pBitmap.getHeight();
        }

        photo = new Sprite(getWidth() / 2 - pW / 2, getHeight() / 2 - pH / 2, pW, pH, photoITR, mVertexBufferObjectManager);
        photo.setAlpha(0);
        photo.registerEntityModifier(new AlphaModifier(0.3f, 0, 1));
        attachChild(photo);

        Log.e("RectanglePhoto", "mManagerRectanglePhoto.isSpriteForTools() = " + mManagerRectanglePhoto.isSpriteForTools());
        // Tools are only pointed at the new photo when the manager reports isSpriteForTools.
        if (onSetSpriteForTools != null && mManagerRectanglePhoto.isSpriteForTools()) {
            onSetSpriteForTools.onSetSpriteForTools(photo, 1);
            onSetSpriteForTools.onReload(photo, 1);
        }


        // Collage cells switch from the fit above to a cover fit that fills the cell.
        if (photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE) {
            autoResizePhotoFollowParent();
        }


        // Re-sorting by z-index keeps the mask (z-index 10) drawn above the newly attached photo.
        sortChildren();
    }

    /**
     * Rotates the stored source bitmap and rebuilds the sprite from it, so zoom, offset and sprite
     * rotation are reset by reLoad(Bitmap).
     */
    public void rotate90() {
        bitmap = UtilLib.getInstance().rotateBitmap(bitmap, 90);
        reLoad(bitmap);
    }

    /**
     * Cover fit: the photo is sized to fill the cell and centred, with the excess cropped.
     * Example: a 400×200 photo in a 400×300 cell is too short, so it becomes 600×300 at x = -100.
     */
    public void autoResizePhotoFollowParent() {
        if (photo != null) {
            float pW = getWidth();
            float pH = photo.getHeight() * pW / photo.getWidth();

            if (pH < getHeight()) {
                pH = getHeight();
                pW = getHeight() * photo.getWidth() / photo.getHeight();
            }

            photo.setPosition(getWidth() / 2 - pW / 2, getHeight() / 2 - pH / 2);
            photo.setWidth(pW);
            photo.setHeight(pH);
        }
    }

    /**
     * Places photoBlurITR as a cover-fitted, centred sprite, replacing any earlier blur sprite.
     * photoBlurITR must already be set, because its size is read without a null check.
     */
    void addPhotoBlur() {
        if (photoBlur != null) {
            photoEditorActivity.removeEntity(photoBlur);
            photoBlur = null;
        }
        float pW = getWidth();
        float pH = photoBlurITR.getHeight() * pW / photoBlurITR.getWidth();
        if (pH < getHeight()) {
            pH = getHeight();
            pW = getHeight() * photoBlurITR.getWidth() / photoBlurITR.getHeight();
        }
        photoBlur = new Sprite(getWidth() / 2 - pW / 2, getHeight() / 2 - pH / 2, pW, pH, photoBlurITR, mVertexBufferObjectManager);
        attachChild(photoBlur);
    }

    /**
     * Creates an atlas exactly the bitmap's size, RGBA_8888 with bilinear filtering, and loads it
     * onto the texture manager. The atlas is recorded so the next reLoad(Bitmap) can unload it.
     */
    ITextureRegion loadITextureRegion(Bitmap pBitmap) {
        BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(photoEditorActivity.getTextureManager(), pBitmap.getWidth(), pBitmap.getHeight(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        ITextureRegion mITextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(bitmapTextureAtlas, getAtlasBitmap(pBitmap.getWidth(), pBitmap.getHeight(), pBitmap), 0, 0);
        bitmapTextureAtlas.load();
        mListBitmapTextureAtlas.add(bitmapTextureAtlas);
        return mITextureRegion;
    }

    /**
     * Only bitmaps wider than 1.5 screen widths are changed; they are scaled to the screen width
     * with the aspect ratio kept. Example: on a 1080-wide screen, a 3000×2000 bitmap becomes
     * 1080×720.
     */
    public Bitmap scaleBitmap(Bitmap mBitmap) {
        if (mBitmap.getWidth() > 1.5f * ConfigScreen.SCREENWIDTH) {
            int scaleWidth = ConfigScreen.SCREENWIDTH;
            int scaleHeight = (int) (mBitmap.getHeight() * (scaleWidth / (float) mBitmap.getWidth()));

            if (mBitmap.getWidth() > scaleWidth)
                mBitmap = Bitmap.createScaledBitmap(mBitmap, scaleWidth, scaleHeight, true);
            else if (mBitmap.getWidth() < ConfigScreen.SCREENWIDTH / 8) {
                scaleWidth = ConfigScreen.SCREENWIDTH / 8;
                scaleHeight = (int) (mBitmap.getHeight() * (scaleWidth / (float) mBitmap.getWidth()));
                mBitmap = Bitmap.createScaledBitmap(mBitmap, scaleWidth, scaleHeight, true);
            }
        }
        return mBitmap;
    }

    void removeBtnAdd() {
        if (btnAdd != null) {
            photoEditorActivity.removeEntity(btnAdd);
            btnAdd = null;
        }
    }

    /**
     * Only editor mode is adjusted; frame and collage leave the photo as the gesture left it.
     * Scales below 1 are reset to 1 and the photo is centred.
     */
    public void updateScale() {

        if (photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_FRAME || photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE) {

        } else {
            float pX = getWidth() / 2 - photo.getWidth() / 2;
            float pY = getHeight() / 2 - photo.getHeight() / 2;
            if (photo.getScaleX() < 1) {
                photo.setScaleX(1);
                photo.setScaleY(1);

                photo.setPosition(pX, pY);
            }

            // Paddings are read after any scale reset, so they match the size the clamps below
            // use.
            float paddingX = ((photo.getWidthScaled() - photo.getWidth()) / 2);
            float paddingY = ((photo.getHeightScaled() - photo.getHeight()) / 2);

            // An axis where the scaled photo is smaller than the cell is centred; an axis where it
            // is larger is clamped with the same bounds as the editor drag.
            if (photo.getHeightScaled() < getHeight())
                photo.setY(pY);
            if (photo.getWidthScaled() < getWidth())
                photo.setX(pX);

            if (photo.getWidthScaled() > getWidth()) {
                float tmpX = photo.getX();
                if (tmpX > paddingX)
                    tmpX = paddingX;
                float tmp = getWidth() - photo.getWidth() - paddingX;
                if (tmpX < tmp)
                    tmpX = tmp;
                photo.setX(tmpX);
            }

            if (photo.getHeightScaled() > getHeight()) {
                float tmpY = photo.getY();
                if (tmpY > paddingY)
                    tmpY = paddingY;
                float tmp = getHeight() - photo.getHeight() - paddingY;
                if (tmpY < tmp)
                    tmpY = tmp;
                photo.setY(tmpY);
            }
        }
    }


    /**
     * Each call adds 2 degrees. The value wraps to 0 only once it passes 360: 358 becomes 360, and
     * the next call gives 362, which is set to 0.
     */
    public void rotatePhoto() {
        if (photo != null) {
            float rotate = photo.getRotation() + 2;
            if (rotate > 360)
                rotate = 0;
            photo.setRotation(rotate);
        }
    }


    public OnSetSpriteForTools getOnSetSpriteForTools() {
        return onSetSpriteForTools;
    }

    public void setOnSetSpriteForTools(OnSetSpriteForTools onSetSpriteForTools) {
        this.onSetSpriteForTools = onSetSpriteForTools;
    }


    public Sprite getPhoto() {
        return photo;
    }

    public void setPhoto(Sprite photo) {
        this.photo = photo;
    }


    /**
     * Scaled photo size truncated to int, or 0 when the cell is empty.
     */
    public int getHeightScalePhoto() {
        return photo != null ? (int) photo.getHeightScaled() : 0;
    }


    public int getWidthScaledPhoto() {
        return photo != null ? (int) photo.getWidthScaled() : 0;
    }

    public void resizeMask() {
        mask.setWidth(getWidth());
        mask.setHeight(getHeight());
    }

    /**
     * Moves and resizes the cell and keeps the mask matched to it. It re-centres the add button,
     * then cover-fits the photo to the new bounds and centres it. The photo's scale factors are
     * not changed, only its base size.
     */
    public void resizeRectanglePhoto(float pXStart, float pYStart, float pW, float pH) {
        setPosition(pXStart, pYStart);
        setWidth(pW);
        setHeight(pH);

        mask.setWidth(pW);
        mask.setHeight(pH);

        if (btnAdd != null) {
            btnAdd.setPosition(getWidth() / 2 - btnAdd.getWidth() / 2, getHeight() / 2 - btnAdd.getHeight() / 2);
        }

        if (photo != null) {

            float newW = getWidth();
            float newH = photo.getHeight() * newW / photo.getWidth();

            if (newH < getHeight()) {
                newH = getHeight();
                newW = getHeight() * photo.getWidth() / photo.getHeight();
            }

            photo.setWidth(newW);
            photo.setHeight(newH);
            photo.setPosition(getWidth() / 2 - photo.getWidth() / 2, getHeight() / 2 - photo.getHeight() / 2);
        }
    }

    public void hideMask() {
        mask.setAlpha(0f);
    }

    /**
     * Shows a 40% black tint over the whole cell, photo included, through the z-ordered mask.
     */
    public void showMask() {
        mask.setAlpha(0.4f);
    }

    /**
     * The last bitmap passed to reLoad(Bitmap) or setBitmap; rotate90 rotates this bitmap.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
