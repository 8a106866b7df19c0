/*
 * Turns a bitmap into a frame sprite drawn over a transparent rectangle in the photo editor scene.
 * A bitmap can come from a local file path (decoded with subsampling and then scaled), from app
 * assets through an RxJava callable, or from a URL through an AsyncTask that falls back to assets.
 * Each successful load ends in loadFrameFromPathFile(Bitmap). That method releases the previous
 * atlas and sprite, builds a texture sized to the bitmap, and attaches a sprite that fades in. The
 * sprite, atlas and region are replaced on every load, and each load clears
 * PhotoEditorActivity.isSave.
 */
package com.teldanix.framephoto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.teldanix.framephoto.ConfigScreen;
import com.teldanix.framephoto.interfaceapp.OnLoadImageFromURL;
import com.teldanix.framephoto.libs.base.IClose;
import com.teldanix.framephoto.view.PhotoEditorActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

import timber.log.Timber;

public class RectangleFrame extends RectangleBaseClipping {


    private static final String TAG = "RectangleFrame";
    /**
     * Current frame sprite; stays null until the first load and is swapped out on each later load.
     */
    private Sprite frame;
    /**
     * Texture atlas for the current frame; the next load unloads it before allocating a new one.
     */
    private BitmapTextureAtlas mBitmapTextureAtlas;
    private ITextureRegion mITextureRegion;

    public RectangleFrame(PhotoEditorActivity photoEditorActivity, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(photoEditorActivity, pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        // The rectangle itself is transparent, so only the attached frame sprite is visible.
        this.setColor(Color.TRANSPARENT);
    }

    @Override
    void onLoadResource() {

    }

    @Override
    void onAttach() {

    }


    public void loadFrameFromPathFile(Bitmap pBitmap) {

        // Releases the old frame's texture before the replacement is created, so textures do not
        // pile up across frame changes.
        if (mBitmapTextureAtlas != null)
            mBitmapTextureAtlas.unload();

        // The old sprite is unregistered from touch handling and removed through the activity
        // before a new sprite takes its place.
        if (frame != null) {
            photoEditorActivity.getMainScene().unregisterTouchArea(frame);
            photoEditorActivity.removeEntity(frame);
        }

        TextureOptions textureOptions = TextureOptions.BILINEAR;

        // Collage mode uses TextureOptions.DEFAULT rather than bilinear filtering.
        if (photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE)
            textureOptions = TextureOptions.DEFAULT;

        // The atlas matches the bitmap exactly, and the region below is placed at 0,0, so one
        // atlas holds exactly one frame.
        mBitmapTextureAtlas = new BitmapTextureAtlas(photoEditorActivity.getTextureManager()
                , pBitmap.getWidth()
                , pBitmap.getHeight()
                , BitmapTextureFormat.RGBA_8888
                , textureOptions);

        mITextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(mBitmapTextureAtlas, getAtlasBitmap(pBitmap.getWidth(), pBitmap.getHeight(), pBitmap), 0, 0);
        mBitmapTextureAtlas.load();
        // Keeps the frame's aspect ratio at the rectangle's width; for example, width 720 with a
        // 1000x1500 region gives 720*1500/1000 = 1080. Collage mode instead stretches the frame to
        // the main rectangle's height.
        float pH = (getWidth() * mITextureRegion.getHeight() / mITextureRegion.getWidth());
        if (photoEditorActivity.getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE) {
            pH = photoEditorActivity.getRectangleMain().getHeight();
        }
        frame = new Sprite(0, 0, getWidth(), pH, mITextureRegion, photoEditorActivity.mVertexBufferObjectManager);

        // The sprite starts fully transparent so that animationShow can fade it in.
        frame.setAlpha(0f);
        attachChild(frame);
        animationShow(frame);
        PhotoEditorActivity.isSave = false;

    }

    /**
     * If decoding returns null, the current frame is kept and loadCompleted is not called.
     */
    public void loadFrameFromPathFile(String path, final IClose loadCompleted) {
        Bitmap bitmap = getBitmapFromUri(Uri.fromFile(new File(path)));
        if (bitmap != null) {
            PhotoEditorActivity.isSave = false;
            loadFrameFromPathFile(bitmap);
            if (loadCompleted != null)
                loadCompleted.onClose();
        }


    }


    /**
     * Decodes in two passes: the first reads only the bounds, and the second decodes pixels
     * through a freshly opened stream, because the first stream has already been consumed.
     */
    public Bitmap getBitmapFromUri(Uri mImageCaptureUri) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = photoEditorActivity.getContentResolver().openInputStream(mImageCaptureUri)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;


            options.inJustDecodeBounds = false;
            Bitmap bf;

            // Halves large images while decoding; for example, on a 1080x1920 screen the
            // thresholds are 1620x2880, so a 4000x3000 image decodes at 2000x1500.
            if (imageWidth > ConfigScreen.SCREENWIDTH * 1.5f || imageHeight > ConfigScreen.SCREENHEIGHT * 1.5f) {
                options.inSampleSize = 2;
                try (InputStream in = photoEditorActivity.getContentResolver().openInputStream(mImageCaptureUri)) {
                    bf = BitmapFactory.decodeStream(in, null, options);
                }
            } else {
                try (InputStream in = photoEditorActivity.getContentResolver().openInputStream(mImageCaptureUri)) {
                    bf = BitmapFactory.decodeStream(in);
                }
            }
            //scale
            bitmap = scaleBitmap(bf);

        } catch (Exception e) {
            // Any failure, including a null bitmap reaching scaleBitmap, is logged and makes the
            // method return null.
            Timber.e("getBitmapFromUri = " + e.toString());
        }

        return bitmap;
    }

    /**
     * Only widths above 1.5 times the screen width are reduced, to exactly the screen width with
     * the aspect ratio kept; for example, 2000x1500 on a 1080-wide screen gives a factor of 0.54
     * and a size of 1080x810. Narrower bitmaps are returned unchanged.
     */
    public Bitmap scaleBitmap(Bitmap mBitmap) {
        Bitmap bitmap = mBitmap;
        int scaleWidth;
        int scaleHeight;
        float scalePercent;
        if (bitmap.getWidth() > ConfigScreen.SCREENWIDTH * 1.5f) {
            scaleWidth = ConfigScreen.SCREENWIDTH;
            scalePercent = (float) scaleWidth / bitmap.getWidth();
            scaleHeight = (int) (bitmap.getHeight() * scalePercent);
            if (bitmap.getWidth() > scaleWidth)
                bitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
            else if (bitmap.getWidth() < ConfigScreen.SCREENWIDTH / 8) {
                scaleWidth = ConfigScreen.SCREENWIDTH / 8;
                scalePercent = (float) scaleWidth / bitmap.getWidth();
                scaleHeight = (int) (bitmap.getHeight() * scalePercent);
                bitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
            }
        }

        return bitmap;
    }

    /**
     * Reads from assets rather than the network, using the path folder, index, separator, then the
     * URL's last path segment. Both scheduling calls use the main thread, so the asset read runs
     * there. Any error, including a null result, goes to onFail.
     */
    public void downloadFrameFromURL(final Context context, final String folder, final int index, final String url, final OnLoadImageFromURL onLoadSuccessFail) {
        Observable.fromCallable(()->{
            return AppUtils.getBitmapFromAssets(context,folder,index+ File.separator+ url.substring(url.lastIndexOf(File.separator)+1,url.length()));
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s->{loadFrameFromPathFile(s);
                    if (onLoadSuccessFail != null) {
                        onLoadSuccessFail.onCompleted(s);
                    }
                }, e -> {
                    if (onLoadSuccessFail != null) onLoadSuccessFail.onFail();
                });

    }

    /**
     * Fetches the frame over the network on an AsyncTask background thread and applies it on the
     * main thread.
     */
    public void downloadFrame(Context context, final String url, OnLoadImageFromURL onLoadSuccessFail) {
        AsyncTaskLoadImage asyncTaskLoadImage = new AsyncTaskLoadImage(context, url, onLoadSuccessFail);
        asyncTaskLoadImage.execute(url);
    }

    public class AsyncTaskLoadImage extends AsyncTask<String, Void, Bitmap> {
        private static final String TAG = "AsyncTaskLoadImage";

        Context context;
        String url;
        OnLoadImageFromURL onLoadSuccessFail;

        public AsyncTaskLoadImage(Context context, String url, OnLoadImageFromURL onLoadSuccessFail) {
            this.context = context;
            this.url = url;
            this.onLoadSuccessFail = onLoadSuccessFail;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                // On an IOException the catch block uses the field url (the local URL is scoped to
                // the try) to load a bundled asset frame instead.
                URL url = new URL(params[0]);
                try (InputStream in = (InputStream) url.getContent()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                bitmap = AppUtils.getBitmapFrameFromAssets(url);
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap makes RxJava 2's fromCallable emit an error, so a failed download with
            // no asset fallback reaches onFail instead of loadFrameFromPathFile.
            Observable.fromCallable(()->bitmap).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s->{loadFrameFromPathFile(s);
                        if (onLoadSuccessFail != null) {
                            onLoadSuccessFail.onCompleted(s);
                        }
                    }, e -> {
                        if (onLoadSuccessFail != null) onLoadSuccessFail.onFail();
                    });


        }
    }

    void animationShow(Sprite mSpritePhoto) {
        // Fades alpha from 0 to 1 over 0.3 seconds.
        mSpritePhoto.registerEntityModifier(new AlphaModifier(.3f, 0, 1));
    }

    /**
     * Returns null until a frame has been loaded.
     */
    public Sprite getFrame() {
        return frame;
    }

    /**
     * Replaces only the reference; the old sprite stays attached to the scene.
     */
    public void setFrame(Sprite frame) {
        this.frame = frame;
    }
}
