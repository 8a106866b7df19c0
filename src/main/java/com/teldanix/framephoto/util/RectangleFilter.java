/*
 * Shows a filter image as a translucent overlay sprite. load fetches the bitmap on a background
 * task, and reLoad turns it into a texture and a sprite that covers the rectangle, then fades it
 * in. Alpha is kept as a percentage from 0 to 100 and divided by 100 for the sprite. pBitmap and
 * alphaCurrent hold what is previewed. bitmapTmp and alphaTmp hold what filterApply last stored;
 * filterCancel returns to that state and filterOriginal clears it.
 */
package com.teldanix.framephoto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.teldanix.framephoto.interfaceapp.OnLoadImageFromURL;
import com.teldanix.framephoto.libs.MyLibUtil;
import com.teldanix.framephoto.view.PhotoEditorActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class RectangleFilter extends RectangleBaseClipping {
    private static final String TAG = "RectangleFilter";
    private Bitmap bitmapTmp, pBitmap;
    private BitmapTextureAtlas bitmapTextureAtlasCurrent;
    private ITextureRegion textureCurrent;
    /**
     * Percentages; 20 is the starting value for both the preview and the applied state.
     */
    public int alphaCurrent = 20, alphaTmp = 20;
    private Sprite photoCurrent = null;
    private ListFilter listFilter;

    public RectangleFilter(PhotoEditorActivity photoEditorActivity, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(photoEditorActivity, pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        this.setColor(Color.TRANSPARENT);
    }

    @Override
    void onLoadResource() {

    }

    @Override
    void onAttach() {

    }

    /**
     * Replaces any earlier overlay: the old texture is unloaded and the old sprite is removed from
     * the scene before a new atlas sized to the bitmap is built.
     */
    private void reLoad(Bitmap pBitmap) {
        this.pBitmap = pBitmap;
        if (bitmapTextureAtlasCurrent != null) {
            bitmapTextureAtlasCurrent.unload();
        }
        if (photoCurrent != null) {
            photoEditorActivity.getMainScene().unregisterTouchArea(photoCurrent);
            photoEditorActivity.removeEntity(photoCurrent);
        }
        bitmapTextureAtlasCurrent = new BitmapTextureAtlas(photoEditorActivity.getTextureManager(), pBitmap.getWidth(), pBitmap.getHeight(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        textureCurrent = BitmapTextureAtlasTextureRegionFactory.createFromSource(bitmapTextureAtlasCurrent, getAtlasBitmap(pBitmap.getWidth(), pBitmap.getHeight(), pBitmap), 0, 0);
        bitmapTextureAtlasCurrent.load();
        // Height follows the texture's aspect at the rectangle's width: an 800 by 600 texture in a
        // 400-wide rectangle gives 300.
        float pH = getWidth() * textureCurrent.getHeight() / textureCurrent.getWidth();
        photoCurrent = new Sprite(0, 0, getWidth(), pH, textureCurrent, photoEditorActivity.mVertexBufferObjectManager);
        // Starts invisible so animationShow can fade it in.
        photoCurrent.setAlpha(0);
        updatePositionAndWidthHeight();
        attachChild(photoCurrent);
        animationShow(photoCurrent);
        // Marks the editor as having unsaved changes.
        PhotoEditorActivity.isSave = false;
    }

    private void animationShow(final Sprite photoTmp) {
        // Fades over 0.3 seconds from 0 to alphaCurrent / 100, so a value of 20 ends at 0.2. When
        // the fade ends, the filter list updates its progress.
        AlphaModifier mAlphaModifier = new AlphaModifier(0.3f, 0, alphaCurrent / 100f) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                if (listFilter != null) listFilter.updateProgress();
            }
        };
        photoTmp.registerEntityModifier(mAlphaModifier);
    }

    /**
     * Scales the sprite to cover the rectangle while keeping its aspect, then centers it, so it
     * can overflow on one axis. Example: in a 400 by 500 rectangle, a 400 by 300 sprite falls
     * short in height, so it becomes 500 tall and 400 * 500 / 300, about 667, wide, placed at x
     * about -133 and y 0.
     */
    private void updatePositionAndWidthHeight() {
        if (photoCurrent == null) return;
        float pWidth = getWidth();
        float pHeight = photoCurrent.getHeight() * pWidth / photoCurrent.getWidth();
        if (pHeight < getHeight()) {
            pHeight = getHeight();
            pWidth = photoCurrent.getWidth() * pHeight / photoCurrent.getHeight();
        }
        photoCurrent.setWidth(pWidth);
        photoCurrent.setHeight(pHeight);
        photoCurrent.setPosition(getWidth() / 2 - photoCurrent.getWidth() / 2, getHeight() / 2 - photoCurrent.getHeight() / 2);
    }

    /**
     * With no sprite shown the call is ignored and alphaCurrent keeps its old value.
     */
    public void updateAlpha(int alpha) {
        if (photoCurrent == null) return;
        alphaCurrent = alpha;
        photoCurrent.setAlpha(alphaCurrent / 100f);
    }

    /**
     * Caps each side of the sprite's scaled size at the main rectangle, centers this rectangle
     * inside it and refits any overlay. Example: a 1200 by 900 sprite in an 800 by 600 main
     * rectangle gives 800 by 600 at 0, 0.
     */
    public void resizeRectangleFilter(Sprite mSprite) {
        float pH = mSprite.getHeightScaled();
        float pW = mSprite.getWidthScaled();
        if (pH > photoEditorActivity.getRectangleMain().getHeight()) pH = photoEditorActivity.getRectangleMain().getHeight();
        if (pW > photoEditorActivity.getRectangleMain().getWidth()) pW = photoEditorActivity.getRectangleMain().getWidth();
        setWidth(pW);
        setHeight(pH);
        setPosition(photoEditorActivity.getRectangleMain().getWidth() / 2 - getWidth() / 2, photoEditorActivity.getRectangleMain().getHeight() / 2 - getHeight() / 2);
        if (photoCurrent != null) updatePositionAndWidthHeight();
    }

    /**
     * On success the bitmap is shown through reLoad before the caller's onCompleted runs; on
     * failure only onFail is passed on. The caller's callback may be null.
     */
    public void load(final Context context, String folder, final String url, final OnLoadImageFromURL onLoadSuccessFail) {
        OnLoadImageFromURL mOnLoadImageFromURL = new OnLoadImageFromURL() {
            @Override
            public void onCompleted(Bitmap mBitmap) {
                Log.e(TAG, "filter click");
                reLoad(mBitmap);
                if (onLoadSuccessFail != null) {
                    Log.e(TAG, "filter 2");
                    onLoadSuccessFail.onCompleted(mBitmap);
                }
            }

            @Override
            public void onFail() {
                if (onLoadSuccessFail != null) onLoadSuccessFail.onFail();
            }
        };
        AsyncTaskLoadImage loadImage = new AsyncTaskLoadImage(context, url, mOnLoadImageFromURL, folder);
        loadImage.execute(url);
    }

    /**
     * Returns to the last applied state. With none applied, the sprite and the preview are
     * removed. With a different applied bitmap, that one is reloaded at the applied alpha. When
     * both match, nothing is reloaded and the sprite goes back to the applied alpha.
     */
    public void filterCancel() {
        // Restored first so that a reload below fades in to the applied alpha.
        alphaCurrent = alphaTmp;
        if (bitmapTmp == null) {
            if (bitmapTextureAtlasCurrent != null) {
                bitmapTextureAtlasCurrent.unload();
            }
            if (photoCurrent != null) {
                photoEditorActivity.getMainScene().unregisterTouchArea(photoCurrent);
                photoEditorActivity.removeEntity(photoCurrent);
                photoCurrent = null;
            }
            pBitmap = null;
        } else if (bitmapTmp != pBitmap) {
            MyLibUtil.showLoading(photoEditorActivity);
            reLoad(bitmapTmp);
            MyLibUtil.hideLoading();
        } else updateAlpha(alphaTmp);
    }

    /**
     * Stores what is shown as the applied state; filterCancel compares the bitmaps by reference,
     * not by content.
     */
    public void filterApply() {
        bitmapTmp = pBitmap;
        alphaTmp = alphaCurrent;
    }

    /**
     * Removes the overlay and clears both the preview and the applied bitmap, so a later cancel
     * leaves nothing shown; the applied alpha returns to 20.
     */
    public void filterOriginal() {
        if (bitmapTextureAtlasCurrent != null) {
            bitmapTextureAtlasCurrent.unload();
        }
        if (photoCurrent != null) {
            photoEditorActivity.getMainScene().unregisterTouchArea(photoCurrent);
            photoEditorActivity.removeEntity(photoCurrent);
            photoCurrent = null;
        }
        bitmapTmp = null;
        pBitmap = null;
        alphaTmp = 20;
    }

    public class AsyncTaskLoadImage extends AsyncTask<String, Void, Bitmap> {
        private static final String TAG = "AsyncTaskLoadImage_2";
        Context context;
        String url, folder;
        OnLoadImageFromURL onLoadSuccessFail;
        boolean isDisConnect = false;

        public AsyncTaskLoadImage(Context context, String url, OnLoadImageFromURL onLoadSuccessFail, String folder) {
            this.context = context;
            this.url = url;
            this.onLoadSuccessFail = onLoadSuccessFail;
            this.folder = folder;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap;
            URL url;
            // A malformed URL also lands in the catch, because MalformedURLException is an
            // IOException. The fallback name is the text after the last separator, so a URL ending
            // in /filters/f1.png looks up f1.png in folder.
            try {
                url = new URL(params[0]);
                try (InputStream in = (InputStream) url.getContent()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                // Offline: fall back to the bundled asset with the same file name
                bitmap = AppUtils.getBitmapFromAssets(context, folder, this.url.substring(this.url.lastIndexOf(File.separator) + 1, this.url.length()));
                isDisConnect = true;
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            // The callback runs in an RxJava callable scheduled on the Android main thread. The
            // returned string is only a placeholder, since RxJava 2 does not allow a callable to
            // return null.
            Observable.fromCallable(() -> {
                Log.e(TAG, "filter 1");
                // A null bitmap, such as one from a stream BitmapFactory cannot decode, is
                // reported through onFail.
                if (bitmap == null) {
                    onLoadSuccessFail.onFail();
                    return "";
                }
                onLoadSuccessFail.onCompleted(bitmap);
                return "";
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        }

    }

    public void setListFilter(ListFilter listFilter) {
        this.listFilter = listFilter;
    }

    public int getAlphaCurrent() {
        return alphaCurrent;
    }

    public void setAlphaCurrent(int alphaCurrent) {
        this.alphaCurrent = alphaCurrent;
    }

    public Sprite getPhotoCurrent() {
        return photoCurrent;
    }

    public void setPhotoCurrent(Sprite photoCurrent) {
        this.photoCurrent = photoCurrent;
    }
}
