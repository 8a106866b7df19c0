/*
 * Builds a free-form collage: a resizable canvas (frameCenter) holding a background image or color
 * plus stacked sticker views, which the user can fade, reorder and finally render to a JPG. Strip
 * clicks and bottom-toolbar callbacks start each feature: color picking, gallery plus crop, the
 * sticker picker, the text dialog and a background download that adds tiles to the strip. Gallery
 * images go through two activity round trips, the picker and then UCrop, and actionGallery carries
 * across both to decide whether the crop becomes the background or a sticker. mCurrentView, arr
 * and arrayViews are shared by the slider, the sticker callbacks and the save path, so the slider
 * assumes a sticker already exists. Saving hides edit borders, renders the canvas inside a
 * background callback, then opens the album and finishes.
 */
package com.teldanix.framephoto.view.freecollect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.ConfigScreen;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.adapter.FrameListAdapter;
import com.teldanix.framephoto.devsmartui.sticker.CustomTextView;
import com.teldanix.framephoto.devsmartui.sticker.StickerView;
import com.teldanix.framephoto.dialog.DialogInputText;
import com.teldanix.framephoto.interfaceapp.FrameItemClickListener;
import com.teldanix.framephoto.interfaceapp.IBitmap;
import com.teldanix.framephoto.interfaceapp.OnTouch;
import com.teldanix.framephoto.libs.MyLibUtil;
import com.teldanix.framephoto.libs.myinterface.IDoBackGround;
import com.teldanix.framephoto.model.DataList;
import com.teldanix.framephoto.model.Model;
import com.teldanix.framephoto.util.AppUtils;
import com.teldanix.framephoto.util.BitmapHelper;
import com.teldanix.framephoto.util.ExtraUtils;
import com.teldanix.framephoto.util.MyFile;
import com.teldanix.framephoto.util.ToolsBottomFreeCollect;
import com.teldanix.framephoto.util.UtilLib;
import com.teldanix.framephoto.view.PhotoEditorActivity;
import com.teldanix.framephoto.view.album.AlbumActivity;
import com.teldanix.framephoto.view.sticker.StickerActivity;
import com.ktmt.huy.baseads.base.BaseActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Acts both as the click listener for the background strip adapter and as the callback target for
 * the bottom toolbar, so both kinds of user action arrive in the handlers below.
 */
public class FreeCollectActivity extends BaseActivity implements FrameItemClickListener,
                                                                 ToolsBottomFreeCollect.OnLayoutTools {

    /**
     * These codes tell the sticker and gallery results apart in onActivityResult; the crop result
     * comes back under UCrop's own request code.
     */
    private static final int REQUEST_CODE_ADD_STICKER = 5;
    private static final int REQUEST_CODE_GALLERY = 9;

    @BindView(R.id.main_free_collect) RelativeLayout mainFreeCollect;
    @BindView(R.id.recycler_background) RecyclerView recyclerBackground;
    @BindView(R.id.ivImage) ImageView viewImage;
    @BindView(R.id.frm_center) FrameLayout frameCenter;
    @BindView(R.id.layout_top_free_collect) FrameLayout layoutTop;
    @BindView(R.id.rl_background) RelativeLayout rlBackground;
    @BindView(R.id.seekbar) SeekBar seekbar;
    @BindView(R.id.tv_opacity) TextView tvOpacity;
    @BindView(R.id.rl_opacity) RelativeLayout rlOpacity;
    private Animation slideUpDown;
    @BindView(R.id.iv_hand) ImageView ivHand;

    /**
     * Stickers in stacking order: onTop moves a sticker to the end and delete removes it, while
     * the frame's own child order is changed separately through bringToFront.
     */
    private ArrayList<View> arrayViews = new ArrayList<View>();
    /**
     * One Model per added sticker, keyed by its random view id and holding an alpha from 0 to 255;
     * deleted stickers keep their entry, and findViewById then returns null, which the instanceof
     * checks skip.
     */
    public ArrayList<Model> arr = new ArrayList<>();

    private FrameListAdapter frameListAdapter;
    private RecyclerView.LayoutManager framelayoutManager;
    /**
     * Backing list of the strip: 0 is the color picker, 1 the gallery, 2 the download tile, then
     * one entry per stored background file; onframeItemClick relies on this order.
     */
    private ArrayList<DataList> arrayList = new ArrayList<>();
    /**
     * Seeds the color picker's starting color and is updated on each color choice.
     */
    private int currentBackgroundColor = Color.WHITE;

    private ColorPickerDialog mColorPickerDialog;

    private CustomTextView mCurrentTextView;
    /**
     * The sticker in edit mode; the slider and the opacity pass read its id and bitmap without a
     * null check.
     */
    private StickerView mCurrentView;

    /**
     * Icons for the first three strip tiles, in the order initData adds them.
     */
    int img_id[] = {
            R.drawable.pick_color, R.drawable.pick_gallery, R.drawable.cloud,
    };

    /**
     * Set just before galleryIntent and read in handleCropResult after the picker and the crop
     * activity return; an unset (null) value takes the sticker path there.
     */
    private ACTION_GALLERY actionGallery;

    private enum ACTION_GALLERY {
        TO_BACKGROUND, TO_STICKER
    }

    private ToolsBottomFreeCollect toolsBottom;

    private DialogInputText dialogInputText;

    /**
     * Id given to the most recently added sticker, also used as the key of its Model in arr.
     */
    private int random;
    private Bitmap thbitmap;

    /**
     * Paths found in the background folder, listed at creation and again after a successful
     * download; its size decides whether position 2 still acts as the download tile.
     */
    public ArrayList<String> listFile;

    OnTouch onTouch = new OnTouch() {
        @Override
        public void removeBorder() {
            // Clears the edit border of both the current sticker and the current text view; the
            // root touch listener calls this on every touch.
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentTextView != null) {
                mCurrentTextView.setInEdit(false);
            }
        }
    };

    /**
     * Stays 0 until the first layout pass measures the top bar, so a 16:9 choice made before then
     * subtracts only the bottom bar's height.
     */
    private int heightLayoutTop = 0;

    //=====================//
    //LIFE CYCLE
    //=====================//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_collect);
        ButterKnife.bind(this);

        // Sets the canvas height to the screen width so it starts square before a ratio is chosen.
        frameCenter.getLayoutParams().height = ConfigScreen.SCREENWIDTH;

        // Fires once: it stores the measured height and then removes itself so later layout passes
        // do not call it again.
        layoutTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                heightLayoutTop = layoutTop.getHeight();
                ExtraUtils.removeGlobalOnLayoutListener(layoutTop, this);
            }
        });

        // Must run before any strip click, since onframeItemClick reads listFile, which is filled
        // here.
        initData();

        // A touch on the root deselects stickers and closes both panels; returning false leaves
        // the event unconsumed.
        mainFreeCollect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onTouch.removeBorder();
                rlOpacity.setVisibility(View.GONE);
                rlBackground.setVisibility(View.GONE);
                return false;
            }
        });

        rlOpacity.setVisibility(View.GONE);
        tvOpacity.setText("100%");

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Scans every Model, looks up its view in the frame and only for the current
                // sticker redraws it from its bitmap at the new alpha, storing that alpha in the
                // Model.
                for (int x = 0; x < arr.size(); x++) {
                    View currentView = frameCenter.findViewById(arr.get(x).getViewId());
                    if (currentView instanceof StickerView) {
                        if (currentView.getId() == mCurrentView.getId()) {
                            ((StickerView) currentView).setDrawBitmap(transparentBitmap(mCurrentView.getBitmap(), progress));
                            arr.get(x).setOpacity(progress);
                        }
                    }
                }
                // Converts the 0–255 alpha to a percent with integer math: 128 gives 12800 / 255 =
                // 50, and 255 gives 100.
                tvOpacity.setText((progress * 100 / 255) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The toolbar is built inside the root layout and reports back through OnLayoutTools; its
        // bottom height is also used in the 16:9 size cap.
        toolsBottom = new ToolsBottomFreeCollect(this, mainFreeCollect);

        // Back goes through the quit confirmation and save through the save confirmation, both
        // behind the scale-on-touch helper.
        UtilLib.getInstance().setOnCustomTouchViewScale(findViewById(R.id.btn_back), (v, event) -> onBackPressed());
        UtilLib.getInstance()
                .setOnCustomTouchViewScale(findViewById(R.id.btn_save), (v, event) -> onSavePress());

        // The ratio dialog opens at start so the canvas shape is picked before any content is
        // added.
        showDialogRatio();

        // The hand hint keeps animating until OnAddImage hides it the first time.
        slideUpDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_down);
        ivHand.startAnimation(slideUpDown);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPopup(null, false);
    }

    private void initData() {
        framelayoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) framelayoutManager).scrollToPosition(0);
        recyclerBackground.setLayoutManager(framelayoutManager);
        // This second call replaces the vertical manager set just above, so the strip scrolls
        // horizontally.
        recyclerBackground.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerBackground.setHasFixedSize(true);

        // The color and gallery tiles come first; the folder is listed before the download tile is
        // added, but the files are appended after it, so positions 0–2 stay fixed.
        arrayList.add(new DataList(img_id[0], ""));
        arrayList.add(new DataList(img_id[1], ""));

        listFile = getListFile();

        arrayList.add(new DataList(img_id[2], ""));

        // Each stored file becomes a tile with image id 0 and its internal path, placed at
        // position 3 onward; clicking it loads that path as the background.
        for (String path : listFile) {
            DataList dataList = new DataList();
            dataList.setPathInternal(path);
            dataList.setImg_id(0);
            arrayList.add(dataList);
        }

        frameListAdapter = new FrameListAdapter(this, arrayList, this);
        recyclerBackground.setAdapter(frameListAdapter);
        framelayoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) framelayoutManager).scrollToPosition(0);
    }

    private ArrayList<String> getListFile() {
        // Before the first download the folder may not exist; listFiles then returns null, the
        // loop throws, the catch logs it and an empty list is returned.
        String path = getFilesDir().getPath() + "/background/";
        File directory = new File(path);
        File[] files = directory.listFiles();

        ArrayList<String> listPath = new ArrayList<>();

        try {
            // Subdirectories are skipped; the order is whatever listFiles returns, which the
            // platform does not specify.
            for (File fi : files) {
                if (!fi.isDirectory()) {
                    listPath.add(path + fi.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listPath;
    }

    /**
     * Opens the sticker picker with the API path to load from; the chosen sticker returns under
     * REQUEST_CODE_ADD_STICKER.
     */
    private void goStickerScreen(String urlApiSticker) {
        Intent intent = new Intent(this, StickerActivity.class);
        intent.putExtra("BUNDLE_KEY_URL_STICKER", urlApiSticker);
        startActivityForResult(intent, REQUEST_CODE_ADD_STICKER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including a cancelled picker or crop, shows this toast and
        // stops before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(this, "Not Selected!!!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (requestCode == REQUEST_CODE_ADD_STICKER) {
            if (data != null) {
                String filePathSticker = data.getStringExtra("BUNDLE_KEY_STICKER_PATH");
                // Select 0 means the path names an asset under the sticker folder and is loaded at
                // once; any other value is loaded by Glide, so the sticker appears only when that
                // bitmap is ready.
                int select = data.getIntExtra("Select", 0);
                if (select == 0) {
                    setImageAsSticker(AppUtils.getBitmapFromAssets(this, "sticker", filePathSticker));
                } else {
                    Glide.with(this)
                            .asBitmap()
                            .load(filePathSticker)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    setImageAsSticker(resource);
                                }
                            });
                }
            }
        } else if (requestCode == REQUEST_CODE_GALLERY) {
            if (data != null) {
                //----- Start crop activity.
                final Uri selectedImageUri = data.getData();
                startCropActivity(selectedImageUri);
            } else {
                Toast.makeText(FreeCollectActivity.this, "Can't not retrieve selected image.", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // Get cropped file.
            handleCropResult(data);
        }
    }

    /**
     * 새로운 배경화면 이미지/스티커 이미지 얻기.
     *
     * @param selectedImageUri 선택된 이미지화일의 URI 성분.
     */
    private void startCropActivity(@NonNull Uri selectedImageUri) {
        // Destination file name.
        String destinationFileName = AppConst.destinationFileNameImageBackground;

        // Crop Option.
        UCrop.Options options = new UCrop.Options();

        // PNG keeps the transparency of the cropped image; Android ignores the quality setting for
        // PNG output.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);

        // Show bottom controls.
        options.setHideBottomControls(false);

        // Enable free style crop.
        options.setFreeStyleCropEnabled(true);

        // Destination URI.
        Uri uri = Uri.fromFile(new File(getCacheDir(), destinationFileName));

        // Crop 시작.
        UCrop uCrop = UCrop.of(selectedImageUri, uri)
                .withMaxResultSize(1080, 1080)
                .withOptions(options);

        // Output is capped at 1080×1080 and always written to the same cache file, so each crop
        // overwrites the previous one; the result returns under UCrop.REQUEST_CROP.
        uCrop.start(FreeCollectActivity.this);
    }

    /**
     * 선택된 이미지화일을 적용한다.
     *
     * @param resultIntent Crop Activity Result Data
     */
    private void handleCropResult(@NonNull Intent resultIntent) {
        // Reads the cropped file's Uri from the result intent; null means the crop produced no
        // output.
        final Uri resultUri = UCrop.getOutput(resultIntent);
        if (resultUri != null) {

            // Every crop writes to the same file, so a cached copy under this Uri could be an
            // earlier crop; both disk and memory caching are turned off.
            Glide.with(FreeCollectActivity.this)
                    .asBitmap()
                    .load(resultUri)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // For a background, the bitmap replaces the image while the background
                            // color stays behind it; otherwise it becomes a sticker with a white
                            // border of 50.
                            if (actionGallery == ACTION_GALLERY.TO_BACKGROUND) {
                                viewImage.setImageBitmap(resource);
                            } else {
                                setImageAsSticker(BitmapHelper.addWhiteBorder(resource, 50));
                            }
                        }
                    });
        } else {
            Toast.makeText(FreeCollectActivity.this, "Can't retrieve cropped image.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a StickerView that fills the frame, registers it in arrayViews and in arr under a
     * random id, makes it current and draws it fully opaque; a null bitmap does nothing.
     */
    public void setImageAsSticker(Bitmap thumbnail) {
        if (thumbnail != null) {
            final StickerView stickerView = new StickerView(this);
            stickerView.setBitmap(thumbnail);

            stickerView.setOperationListener(new StickerView.OperationListener() {
                @Override
                public void onDeleteClick() {
                    arrayViews.remove(stickerView);
                    frameCenter.removeView(stickerView);
                }

                @Override
                public void onEdit(StickerView stickerView) {
                    // Moves edit mode from the previous current sticker to the tapped one and
                    // raises its view above its siblings.
                    mCurrentView.setInEdit(false);
                    mCurrentView = stickerView;
                    mCurrentView.setInEdit(true);
                    mCurrentView.bringToFront();
                }

                @Override
                public void onTop(StickerView stickerView) {
                    // Moves the sticker to the end of the list unless it is already last: for [A,
                    // B, C], onTop(A) removes index 0 and appends it, giving [B, C, A].
                    int position = arrayViews.indexOf(stickerView);
                    if (position != arrayViews.size() - 1) {
                        arrayViews.add(arrayViews.remove(position));
                    }
                }
            });
            // The id is made non-negative: a negative n becomes n − 2n = −n, so −7 turns into −7 −
            // (−14) = 7.
            Random rand = new Random();
            random = rand.nextInt();
            if (random < 0) {
                random = random - random * 2;
            }
            thbitmap = thumbnail;
            seekbar.setProgress(255);
            // Each Model pairs a sticker's view id with its opacity. The seekbar uses it to find
            // stickers by id.
            arr.add(new Model(random, 255));
            stickerView.setId(random);
            // The id is set before the view is added, so the findViewById lookups in the slider
            // and below can find it.
            frameCenter.addView(stickerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            arrayViews.add(stickerView);

            setCurrentEdit(stickerView);

            // With the new sticker now current, this pass finds its Model and gives it an explicit
            // display bitmap at alpha 255.
            for (int x = 0; x < arr.size(); x++) {
                View currentView = frameCenter.findViewById(arr.get(x).getViewId());
                if (currentView instanceof StickerView) {
                    if (currentView.getId() == mCurrentView.getId()) {
                        ((StickerView) currentView).setDrawBitmap(transparentBitmap(mCurrentView.getBitmap(), 255));
                        arr.get(x).setOpacity(255);
                    }
                }
            }
        }
    }

    /**
     * Draws the thumbnail into a new ARGB_8888 bitmap of the same size through a paint with the
     * given alpha: 255 gives an opaque copy, 0 a fully transparent one. If anything throws an
     * Exception, the original bitmap is returned unchanged.
     */
    private Bitmap transparentBitmap(Bitmap thumbnail, int alphaProgress) {
        Bitmap result;
        try {
            result = Bitmap.createBitmap(thumbnail.getWidth(), thumbnail.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawARGB(0, 0, 0, 0);
            Paint paint = new Paint();
            paint.setAlpha(alphaProgress);
            canvas.drawBitmap(thumbnail, 0, 0, paint);
        } catch (Exception e) {
            e.printStackTrace();
            result = thumbnail;
        }
        return result;
    }

    /**
     * Turns off edit mode on the previous sticker, if any, then makes the given one current and in
     * edit.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onframeItemClick(DataList data, int position) {
        // The position checks follow the order in which initData filled arrayList.
        if (position == 0) {
            // The dialog is built once with the color current at that time and then reused; later
            // changes to currentBackgroundColor do not rebuild it.
            if (mColorPickerDialog == null) {
                mColorPickerDialog = new ColorPickerDialog(this, currentBackgroundColor);
                mColorPickerDialog.setAlphaSliderVisible(true);
                mColorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        changeBackgroundColor(color);
                    }
                });
            }
            mColorPickerDialog.show();
        } else if (position == 1) {
            actionGallery = ACTION_GALLERY.TO_BACKGROUND;
            galleryIntent();
        } else if (position == 2 && listFile.size() <= 3) {
            // listFile is listed in onCreate and again once a download removes this tile, so the
            // folder is listed again here to see files downloaded since.
            if (getListFile().size() <= 2) {
                // The download starts only after Yes; the task appends tiles as files arrive and
                // removes this tile if it succeeds.
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setTitle("Download!")
                        .setMessage("Make sure you are using wifi. Download now ?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                new asynctaskDownloadBackground().execute();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                Toast.makeText(this, "Downloaded!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any stored background tile is loaded into the background image; a color chosen
            // earlier stays behind it.
            Glide.with(this).load(data.getPathInternal()).into(viewImage);
        }
    }

    /**
     * Opens the generic content picker for images; its result returns under REQUEST_CODE_GALLERY
     * and then goes to the crop step.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CODE_GALLERY);
    }

    /**
     * Clearing the image bitmap lets the new background color show through.
     */
    private void changeBackgroundColor(int selectedColor) {
        currentBackgroundColor = selectedColor;
        viewImage.setBackgroundColor(selectedColor);
        viewImage.setImageBitmap(null);
    }

    /**
     * Makes sure the hand hint is hidden only once, on the first OnAddImage.
     */
    private boolean hideAnimation = false;

    @Override
    public void OnAddImage() {
        if (!hideAnimation) {
            ivHand.setAnimation(null);
            ivHand.setVisibility(View.GONE);
            hideAnimation = true;
        }
        actionGallery = ACTION_GALLERY.TO_STICKER;
        galleryIntent();
    }

    @Override
    public void OnOpacity() {
        // The opacity and background panels exclude each other: opening one closes the other, and
        // pressing the same button again toggles it.
        if (rlBackground.getVisibility() == View.VISIBLE) {
            rlBackground.setVisibility(View.GONE);
        }
        rlOpacity.setVisibility(rlOpacity.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void OnBackground() {
        if (rlOpacity.getVisibility() == View.VISIBLE) {
            rlOpacity.setVisibility(View.GONE);
        }
        rlBackground.setVisibility(rlBackground.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void OnAddEmoj() {
        // Stickers come through StickerActivity, which loads from this API path.
        goStickerScreen("App/PhotoEditor/Stickers/PhotoCollagePhotoEditor_BESTPHOTOEDITOR_Stickers.php");
    }

    @Override
    public void OnAddText() {
        // The text dialog is created once and reused; its bitmap result becomes an ordinary
        // sticker and clears PhotoEditorActivity.isSave.
        if (dialogInputText == null) {
            dialogInputText = new DialogInputText(this, new IBitmap() {
                @Override
                public void onCompleted(Bitmap mBitmap) {
                    if (mBitmap != null) {
                        setImageAsSticker(mBitmap);
                        PhotoEditorActivity.isSave = false;
                    }
                }
            });
        }
        dialogInputText.showDialog();
    }

    @Override
    public void OnRatio() {
        showDialogRatio();
    }

    public void showDialogRatio() {
        // Each ratio keeps the width at screen width and sets height = width × first / second; for
        // a width of 1080, 4:3 gives 1440, 5:4 gives 1350 and 16:9 gives 1920.
        CharSequence names[] = new CharSequence[]{"1:1", "4:3", "5:4", "16:9"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aspect ratio");
        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int widthMain = ConfigScreen.SCREENWIDTH;
                int heightMain = ConfigScreen.SCREENWIDTH;
                switch (which) {
                    case 0:
                        heightMain = ConfigScreen.SCREENWIDTH;
                        break;
                    case 1:
                        heightMain = (int) (ConfigScreen.SCREENWIDTH * 4.0f / 3.0f);
                        break;
                    case 2:
                        heightMain = (int) (ConfigScreen.SCREENWIDTH * 5.0f / 4.0f);
                        break;
                    case 3:
                        heightMain = (int) (ConfigScreen.SCREENWIDTH * 16.0f / 9.0f);

                        // Only 16:9 is capped: if it is taller than the screen height minus both
                        // bars, the height becomes that free space and the width shrinks to keep
                        // 9:16. With a 2000 px screen and bars of 150 and 250, the space is 1600 <
                        // 1920, so the result is 1600 high and 900 wide.
                        if (heightMain > ConfigScreen.SCREENHEIGHT - (heightLayoutTop + toolsBottom.getHeightLayoutBottom())) {
                            heightMain = ConfigScreen.SCREENHEIGHT - (heightLayoutTop + toolsBottom.getHeightLayoutBottom());
                            widthMain = (int) (heightMain * 9.0f / 16.0f);
                        }
                        break;
                }

                frameCenter.getLayoutParams().width = widthMain;
                frameCenter.getLayoutParams().height = heightMain;

                // Applies the new width and height, which were set directly on the existing layout
                // params.
                frameCenter.requestLayout();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Back always asks first; Yes finishes without saving.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("Quit")
                .setMessage("Are you sure you want to quit?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void onSavePress() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("SAVE")
                .setMessage("Save this image?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        save();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Edit borders are turned off before rendering so they are not captured in the bitmap; the
     * file is named IMG_yyyyMMdd_HHmmss.jpg from local time, to the second.
     */
    private void save() {
        MyLibUtil.showLoading(this);
        if (mCurrentTextView != null) {
            mCurrentTextView.setInEdit(false);
        }
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        MyLibUtil.doBackGround(new IDoBackGround() {
            @Override
            public void onDoBackGround(boolean isCancelled) {
                // Renders the canvas with its current size and children inside the background
                // callback.
                Bitmap bitmapView = BitmapHelper.loadBitmapFromView(frameCenter);
                String path = AppConst.PATH_FILE_SAVE_PHOTO + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
                MyFile.init(FreeCollectActivity.this);
                MyFile.saveFile(bitmapView, path);
                // Asks the media scanner to index the new file so gallery apps can see it; the
                // completion callback does nothing.
                MediaScannerConnection.scanFile(FreeCollectActivity.this,
                        new String[]{path}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String scannedPath, Uri uri) {
                            }
                        });
                bitmapView.recycle();
            }

            @Override
            public void onComplelted() {
                // Hides the loader, then opens the album with the action "New" and closes this
                // screen.
                MyLibUtil.hideLoading();
                Intent intent = new Intent(getBaseContext(), AlbumActivity.class);
                intent.setAction("New");
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Lists image links from the server's background directory page, downloads every one past the
     * first three to files/background/bg_i.jpg while skipping files already present, and adds a
     * strip tile for each.
     */
    class asynctaskDownloadBackground extends AsyncTask<Void, Integer, Void> {
        private ProgressDialog mProgressDialog;

        private ArrayList<String> list_path_bg = new ArrayList<>();
        private ArrayList<String> list_url_bg = new ArrayList<>();
        private OkHttpClient okHttpClient;
        private boolean failed = false;

        /**
         * Built lazily once per task, with 10-second connect, write and read timeouts.
         */
        private OkHttpClient getOkHttpClient() {
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build();
            }
            return okHttpClient;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(FreeCollectActivity.this);
            mProgressDialog.setTitle(getString(R.string.app_name));
            mProgressDialog.setMessage("Downloading background, Please Wait!");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();

            // The folder is created before doInBackground so the file sinks can open their paths;
            // if it already exists, mkdirs just returns false.
            new File(getFilesDir().getPath() + "/background/").mkdirs();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Document doc = Jsoup.connect(AppConst.SERVER + "/files/happybirthday/background/").get();
                if (doc != null) {
                    // Takes every element with an href and keeps only links containing .png or
                    // .jpg, rebuilt as the base URL plus the last path segment: href
                    // a/b/flower.png gives base + flower.png.
                    Elements links = doc.select("[href]");
                    for (int x = 0; x < links.size(); x++) {
                        Element ele = links.get(x);
                        System.out.println("href content: " + ele.attr("href"));
                        String urlBackground = ele.attr("href");
                        if (urlBackground.contains(".png") || urlBackground.contains(".jpg")) {
                            list_url_bg.add(AppConst.SERVER + "/files/happybirthday/background/" + urlBackground.substring(urlBackground.lastIndexOf("/") + 1));
                        }
                    }

                    list_path_bg.clear();
                    for (int i = 0; i < list_url_bg.size(); i++) {
                        // Indices 0–2 are skipped. Saved names come from the list index, not the
                        // link, so a .png link is still stored as bg_3.jpg, and an existing file
                        // is not fetched again.
                        if (i > 2) {
                            String path = getFilesDir().getPath() + "/background/bg_" + i + ".jpg";
                            list_path_bg.add(path);

                            if (!(new File(path).exists())) {
                                try (Response response = getOkHttpClient().newCall(new Request.Builder().url(list_url_bg.get(i)).build()).execute()) {
                                    // An error answer is not an image, and once saved the check
                                    // above would never fetch it again.
                                    if (!response.isSuccessful()) {
                                        throw new IOException("HTTP " + response.code());
                                    }
                                    response.body().contentLength();
                                    // Streams the body straight to the file; if writing fails, the
                                    // partial file is deleted so a later run fetches it again.
                                    try (BufferedSink sink = Okio.buffer(Okio.sink(new File(path)))) {
                                        sink.writeAll(response.body().source());
                                    } catch (IOException e) {
                                        new File(path).delete();
                                        throw e;
                                    }
                                }
                            }
                            // New entries are appended after the existing tiles, on the UI thread
                            // that owns the strip's list. They show up in the strip when
                            // onProgressUpdate calls notifyDataSetChanged.
                            runOnUiThread(() -> arrayList.add(new DataList(0, path)));
                            // Progress is i × 100 / size: with 10 links, i = 3 reports 30 and the
                            // last, i = 9, reports 90.
                            publishProgress((int) ((i * 100) / (float) list_url_bg.size()));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception ends the loop; tiles added so far stay, and failed keeps the
                // download tile in onPostExecute.
                failed = true;
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the UI thread: it moves the bar and refreshes the strip so newly appended
            // tiles appear.
            mProgressDialog.setProgress(values[0]);
            frameListAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mProgressDialog.dismiss();
            // Position 2 is the download entry added third in initData. A failed download keeps it.
            if (!failed) {
                // After the delete, position 2 holds the first downloaded tile; re-listing updates
                // listFile so later position-2 clicks take the branch that matches the new file
                // count.
                frameListAdapter.deleteItem(2);
                listFile = getListFile();
            }
        }
    }
}
