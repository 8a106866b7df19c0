/*
 * Builds and drives the photo editor's filter picker panel: a row of thumbnail items, an
 * "original" item and an opacity seek bar. The constructor finds the views, sizes the row from the
 * screen height and asks TaskDownloadHTML for the server's filter names. loadFilter then inflates
 * one item per server name, or one per bundled asset when the download fails, and displayFilter
 * loads each thumbnail with Glide. Item clicks move a single check mark and report a 1-based index
 * to OnListFilter, while the seek bar and the apply, cancel and original controls drive the
 * RectangleFilter, which setRectangleFilter must supply before those controls are used.
 * itemFilterSelected holds the checked item and itemFilterSelectedTmp the last applied one, so
 * cancel and back can restore it.
 */
package com.teldanix.framephoto.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.ConfigScreen;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.interfaceapp.OnCustomClickListener;
import com.teldanix.framephoto.interfaceapp.OnListFilter;
import com.teldanix.framephoto.libs.myinterface.ListenerDownload;
import com.teldanix.framephoto.view.PhotoEditorActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Serves as its own seek bar listener and as the custom-touch listener for the cancel, apply and
 * original views.
 */
public class ListFilter implements SeekBar.OnSeekBarChangeListener, OnCustomClickListener {
    private RelativeLayout layoutListFilter;
    private LinearLayout layoutSeekBar;

    private TextView txtAlphaFilter;
    private TextView txtTitleAlphaFilter;
    private LinearLayout listFilter;
    private ProgressBar loadingListFilter;
    private ImageView filterCancel;
    private ImageView filterApply;

    private RelativeLayout filterOriginal;
    private ImageView bgOriginFilter;
    private SeekBar seekBarAlphaFilter;

    /**
     * Share of the screen height, in percent, given to the filter row; 12 means 12%.
     */
    private float PERCENT_HEIGHT_LIST_FILTER = 12;
    private int heightListFilter;
    private int heightLayoutItem;
    private int widthLayoutItem;
    /**
     * Set by showLayoutSeekBar; nothing shown here sets it back to false.
     */
    boolean isShowLayoutSeekbar = false;
    private PhotoEditorActivity photoEditorActivity;

    private OnListFilter onListFilter;
    /**
     * Item whose check icon is visible, or null when none is checked or after "original" was
     * chosen.
     */
    private RelativeLayout itemFilterSelected = null;
    /**
     * Item that was checked at the last apply; cancel and back restore itemFilterSelected from it.
     */
    private RelativeLayout itemFilterSelectedTmp = null;
    private RectangleFilter rectangleFilter;

    /**
     * The activity is also registered as the OnListFilter, so item clicks report straight to it.
     */
    public ListFilter(PhotoEditorActivity photoEditorActivity, View view) {
        this.photoEditorActivity = photoEditorActivity;
        setOnListFilter(photoEditorActivity);
        findID(view);
    }

    public void findID(View view) {

        // Lấy view cha
        layoutListFilter = (RelativeLayout) view.findViewById(R.id.layoutListFilter);
        layoutListFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // chặn layout select không bị click từ bên dưới
            }
        });

        layoutSeekBar = (LinearLayout) view.findViewById(R.id.layoutSeekBar);

        txtAlphaFilter = (TextView) view.findViewById(R.id.txtAlphaFilter);
        txtTitleAlphaFilter = (TextView) view.findViewById(R.id.txtTitleAlphaFilter);

        listFilter = (LinearLayout) view.findViewById(R.id.listFilter);
        loadingListFilter = (ProgressBar) view.findViewById(R.id.loadingListFilter);

        filterCancel = (ImageView) view.findViewById(R.id.filterCancel);
        filterApply = (ImageView) view.findViewById(R.id.filterApply);
        // Hands these views to UtilLib with this listener; OnCustomClick then tells them apart by
        // id.
        UtilLib.getInstance().setOnCustomTouchViewScale(filterCancel, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(filterApply, this);

        filterOriginal = (RelativeLayout) view.findViewById(R.id.filterOriginal);
        bgOriginFilter = (ImageView) filterOriginal.findViewById(R.id.bgOriginFilter);
        UtilLib.getInstance().setOnCustomTouchViewScale(filterOriginal, this);

        seekBarAlphaFilter = (SeekBar) view.findViewById(R.id.seekBarAlphaFilter);
        seekBarAlphaFilter.setOnSeekBarChangeListener(this);

        // Example: with SCREENHEIGHT 1920, 1920 / 100 * 12 = 230.4, truncated to 230 px.
        heightListFilter = (int) ((ConfigScreen.SCREENHEIGHT / 100f) * PERCENT_HEIGHT_LIST_FILTER);
        listFilter.getLayoutParams().height = heightListFilter;

        heightLayoutItem = heightListFilter;
        // Items are 4:5 wide to high; for a height of 230 this gives 230 / 10 * 8 = 184 px.
        widthLayoutItem = (int) ((heightListFilter / 10f) * 8f);

        filterOriginal.getLayoutParams().width = widthLayoutItem;
        filterOriginal.getLayoutParams().height = heightLayoutItem;

        // Only one URL is requested, so on success listAllLink.get(0) is the list of filter names
        // for that URL.
        ArrayList<String> arrLinkFilter = new ArrayList<>();
        arrLinkFilter.add(AppConst.SERVER + "/PhotoCollage/filter/");
        TaskDownloadHTML downloadHTML = new TaskDownloadHTML(new ListenerDownload() {
            @Override
            public void GetLink(ArrayList<ArrayList<String>> listAllLink) {
                loadFilter(listAllLink.get(0));
            }

            @Override
            public void GetFail(ArrayList<ArrayList<String>> listAllLink) {
                // On failure a null list makes loadFilter fall back to the filters bundled in the
                // assets.
                loadFilter(null);
            }
        });
        downloadHTML.execute(arrLinkFilter);
    }

    /**
     * Builds every item into a fresh LinearLayout before anything is attached, then adds that
     * whole row to listFilter in one step. A non-null list gives one item per server name; null
     * gives one item per file in the assets filter folder.
     */
    private void loadFilter(ArrayList<String> strings) {
        // The lambda can only capture effectively final locals, so this one-slot array carries the
        // built row from the callable to the subscriber.
        final LinearLayout[] mLinearLayout = new LinearLayout[1];
        Observable.fromCallable(() -> {
            if (strings != null) {
                int totalFilters = strings.size();
                mLinearLayout[0] = (LinearLayout) View.inflate(photoEditorActivity, R.layout.layout_linearlayout, null);
                for (int i = 0; i < totalFilters; i++) {
                    RelativeLayout mRelativeLayout = (RelativeLayout) View.inflate(photoEditorActivity, R.layout.item_filter_mainactivity, null);
                    // Indices are 1-based; the same number goes to the click handler and to the
                    // bundled asset name, so they line up.
                    setOnClickFilter(mRelativeLayout, i + 1, strings);
                    mLinearLayout[0].addView(mRelativeLayout);
                    displayFilter(mRelativeLayout, i + 1, strings.get(i));
                }
            } else {
                int totalFilters = getTotalFilter();
                mLinearLayout[0] = (LinearLayout) View.inflate(photoEditorActivity, R.layout.layout_linearlayout, null);
                for (int i = 0; i < totalFilters; i++) {
                    RelativeLayout mRelativeLayout = (RelativeLayout) View.inflate(photoEditorActivity, R.layout.item_filter_mainactivity, null);
                    setOnClickFilter(mRelativeLayout, i + 1, null);
                    mLinearLayout[0].addView(mRelativeLayout);
                    displayFilter(mRelativeLayout, i + 1, null);
                }
            }
            return "";
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            // Runs after every item exists: hides the spinner with a fade-out and fades the
            // complete row in.
            loadingListFilter.setVisibility(View.GONE);
            loadingListFilter.startAnimation(AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_out));
            listFilter.addView(mLinearLayout[0]);
            listFilter.startAnimation(AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in));
        });
    }

    /**
     * Loads one thumbnail into an item and sizes the item's views only once the bitmap arrives, so
     * an item stays at its inflated size until then. A non-null link loads from the server folder;
     * null loads the bundled asset named by index.
     */
    private void displayFilter(RelativeLayout mRelativeLayout, int index, String linkFilter) {
        ImageView image_frame = (ImageView) mRelativeLayout.findViewById(R.id.image_frame);
        ImageView image_selected = (ImageView) mRelativeLayout.findViewById(R.id.image_selected);
        ImageView image_icon_check = (ImageView) mRelativeLayout.findViewById(R.id.image_icon_check);
        if (linkFilter != null) {
            Glide.with(photoEditorActivity).asBitmap()
                    .load(AppConst.SERVER + "/PhotoCollage/filter/" + linkFilter)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is scaled to a heightLayoutItem square but shown in a
                            // view widthLayoutItem wide.
                            Bitmap pBitmap = UtilLib.getInstance().getResizedBitmap(resource, heightLayoutItem, heightLayoutItem);
                            image_frame.getLayoutParams().width = widthLayoutItem;
                            image_frame.getLayoutParams().height = heightLayoutItem;
                            image_frame.setImageBitmap(pBitmap);

                            image_selected.getLayoutParams().width = widthLayoutItem;
                            image_selected.getLayoutParams().height = heightLayoutItem;

                            mRelativeLayout.getLayoutParams().width = widthLayoutItem;
                            mRelativeLayout.getLayoutParams().height = heightLayoutItem;

                            // Check icon side is 25% of the item width; a 184 px item gives (184 /
                            // 100) * 25 = 46 px.
                            int pWHIconCheck = (int) ((widthLayoutItem / 100f) * 25f);
                            image_icon_check.getLayoutParams().width = pWHIconCheck;
                            image_icon_check.getLayoutParams().height = pWHIconCheck;
                            // The icon starts hidden; only the click handlers and the cancel path
                            // show it.
                            image_icon_check.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
        } else {
            // Example: index 3 loads filter3.png, so the bundled files must be numbered from 1 up
            // to the count getTotalFilter returns.
            Glide.with(photoEditorActivity).asBitmap()
                    .load(Uri.parse("file:///android_asset/filter/filter" + index + ".png"))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            Bitmap pBitmap = UtilLib.getInstance().getResizedBitmap(resource, heightLayoutItem, heightLayoutItem);
                            image_frame.getLayoutParams().width = widthLayoutItem;
                            image_frame.getLayoutParams().height = heightLayoutItem;
                            image_frame.setImageBitmap(pBitmap);

                            image_selected.getLayoutParams().width = widthLayoutItem;
                            image_selected.getLayoutParams().height = heightLayoutItem;

                            mRelativeLayout.getLayoutParams().width = widthLayoutItem;
                            mRelativeLayout.getLayoutParams().height = heightLayoutItem;

                            int pWHIconCheck = (int) ((widthLayoutItem / 100f) * 25f);
                            image_icon_check.getLayoutParams().width = pWHIconCheck;
                            image_icon_check.getLayoutParams().height = pWHIconCheck;
                            image_icon_check.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Keeps at most one check mark visible: clearing it on the old item, showing it on the clicked
     * one, then telling the listener. strings is passed through unchanged, so the listener sees
     * null for bundled filters and the server list otherwise.
     */
    private void setOnClickFilter(RelativeLayout mRelativeLayout, int index, ArrayList<String> strings) {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemFilterSelected == null) {
                    itemFilterSelected = mRelativeLayout;
                    ImageView image_icon_check = (ImageView) itemFilterSelected.findViewById(R.id.image_icon_check);
                    image_icon_check.setVisibility(View.VISIBLE);
                    if (onListFilter != null) {
                        if (strings != null) {
                            onListFilter.OnItemFilterClick(index, strings);
                        } else {
                            onListFilter.OnItemFilterClick(index, null);
                        }
                    }
                } else {
                    // Tapping the item that is already checked does nothing and does not notify
                    // the listener again.
                    if (itemFilterSelected != mRelativeLayout) {
                        ImageView image_icon_check = (ImageView) itemFilterSelected.findViewById(R.id.image_icon_check);
                        image_icon_check.setVisibility(View.GONE);
                        itemFilterSelected = mRelativeLayout;
                        image_icon_check = (ImageView) itemFilterSelected.findViewById(R.id.image_icon_check);
                        image_icon_check.setVisibility(View.VISIBLE);
                        if (onListFilter != null) {
                            if (strings != null) {
                                onListFilter.OnItemFilterClick(index, strings);
                            } else {
                                onListFilter.OnItemFilterClick(index, null);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reveals the seek bar and its title only when the bar is hidden and the flag is still false.
     */
    public void showLayoutSeekBar() {
        if (seekBarAlphaFilter.getVisibility() == View.GONE && isShowLayoutSeekbar == false) {
            seekBarAlphaFilter.setVisibility(View.VISIBLE);
            txtTitleAlphaFilter.setVisibility(View.VISIBLE);
            isShowLayoutSeekbar = true;
        }
    }

    /**
     * Counts the files in the assets filter folder; if listing throws, it returns 0 and no bundled
     * items are built.
     */
    private int getTotalFilter() {
        int length = 0;
        try {
            length = photoEditorActivity.getAssets().list("filter").length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * Shows or hides the whole panel. When it is shown with a RectangleFilter set, the seek bar is
     * synced to the current alpha and is visible only if there is a current photo.
     */
    public void setVisibleLayout(int visibleLayout) {
        // Returning on an unchanged visibility keeps the fade-in from replaying on every call.
        if (layoutListFilter == null || layoutListFilter.getVisibility() == visibleLayout)
            return;

        layoutListFilter.setVisibility(visibleLayout);

        if (visibleLayout == View.VISIBLE) {
            layoutListFilter.startAnimation(AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in));
            if (rectangleFilter != null) {
                rectangleFilter.setAlphaCurrent(rectangleFilter.getAlphaCurrent());
                // setProgress calls onProgressChanged when the value changes, which passes the
                // same alpha back through updateAlpha and refreshes the percent label.
                seekBarAlphaFilter.setProgress(rectangleFilter.getAlphaCurrent());
                if (rectangleFilter.getPhotoCurrent() != null) {
                    seekBarAlphaFilter.setVisibility(View.VISIBLE);
                    txtTitleAlphaFilter.setVisibility(View.VISIBLE);
                } else {
                    seekBarAlphaFilter.setVisibility(View.GONE);
                    txtTitleAlphaFilter.setVisibility(View.GONE);
                }
            }
        }
    }


    public void setOnListFilter(OnListFilter onListFilter) {
        this.onListFilter = onListFilter;
    }

    public void setRectangleFilter(RectangleFilter rectangleFilter) {
        this.rectangleFilter = rectangleFilter;
        // Every newly attached RectangleFilter starts at alpha 80.
        this.rectangleFilter.setAlphaCurrent(80);
    }

    /**
     * Syncs the seek bar and its "N %" label to the RectangleFilter's alpha and reveals the bar if
     * it was hidden, doing the view work on the main thread through an Observable. rectangleFilter
     * must already be set.
     */
    public void updateProgress() {
        Observable.fromCallable(() -> {
            if (seekBarAlphaFilter != null) {
                seekBarAlphaFilter.setProgress(rectangleFilter.getAlphaCurrent());
                txtAlphaFilter.setText(rectangleFilter.getAlphaCurrent() + " %");
                if (seekBarAlphaFilter.getVisibility() == View.GONE) {
                    seekBarAlphaFilter.setVisibility(View.VISIBLE);
                    txtTitleAlphaFilter.setVisibility(View.VISIBLE);
                }
            }
            return "";
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    //===== Variable SeekBar ======

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic setProgress calls reach updateAlpha too, not only
        // drags.
        if (rectangleFilter != null) {
            rectangleFilter.updateAlpha(progress);
            txtAlphaFilter.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    //===== end Variable SeekBar ======

    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        // Cancel reverts to the last applied state, apply commits the current one, and original
        // clears the selection; each of these calls into rectangleFilter.
        switch (v.getId()) {
            case R.id.filterCancel:
                filterCancel(true);
                break;
            case R.id.filterApply:
                // Remembering the applied item is what lets a later cancel or back restore its
                // check mark.
                itemFilterSelectedTmp = itemFilterSelected;
                setVisibleLayout(View.GONE);
                rectangleFilter.filterApply();
                photoEditorActivity.getToolsTop().setVisibleLayoutTopPhotoEditor(View.VISIBLE);
                break;
            case R.id.filterOriginal:
                if (itemFilterSelected != null) {
                    ImageView image_icon_check = (ImageView) itemFilterSelected.findViewById(R.id.image_icon_check);
                    image_icon_check.setVisibility(View.GONE);
                }
                itemFilterSelected = null;
                // The original has no opacity to tune, so the seek bar and its title are hidden.
                seekBarAlphaFilter.setVisibility(View.GONE);
                txtTitleAlphaFilter.setVisibility(View.GONE);
                rectangleFilter.filterOriginal();
                break;
            default:
                break;
        }
    }

    /**
     * Moves the check back to the last applied item. If nothing was ever applied, a cancel leaves
     * no item selected, while back keeps pointing at the unchecked item. Back press passes false,
     * so the panel closes without calling rectangleFilter.filterCancel().
     */
    private void filterCancel(boolean isCancelFilter) {
        if (itemFilterSelected != null) {
            ImageView image_icon_check = (ImageView) itemFilterSelected.findViewById(R.id.image_icon_check);
            image_icon_check.setVisibility(View.GONE);
        }

        if (itemFilterSelectedTmp != null) {
            itemFilterSelected = itemFilterSelectedTmp;
            ImageView image_icon_check = (ImageView) itemFilterSelected.findViewById(R.id.image_icon_check);
            image_icon_check.setVisibility(View.VISIBLE);
        }

        if (isCancelFilter) {
            itemFilterSelected = itemFilterSelectedTmp;
            rectangleFilter.filterCancel();
        }
        setVisibleLayout(View.GONE);
        photoEditorActivity.getToolsTop().setVisibleLayoutTopPhotoEditor(View.VISIBLE);
    }

    /**
     * Shrinks the origin item's preview to widthLayoutItem across, keeping the aspect ratio.
     * Example: a 1000x750 bitmap with a 184 px item gives (184 * 750) / 1000 = 138 and 184.
     * Bitmaps no wider than that, or null, are set as they are.
     */
    public void setBackgroundForBgItemOrigin(Bitmap mBitmap) {
        if (mBitmap != null && mBitmap.getWidth() > widthLayoutItem) {
            Bitmap pBitmap = UtilLib.getInstance().getResizedBitmap(mBitmap, (widthLayoutItem * mBitmap.getHeight()) / mBitmap.getWidth(), widthLayoutItem);
            bgOriginFilter.setImageBitmap(pBitmap);
        } else {
            bgOriginFilter.setImageBitmap(mBitmap);
        }
    }

    /**
     * Returns true when the panel was open and the back press was used to close it, otherwise
     * false so the caller handles back itself.
     */
    public boolean onBackPressed() {
        if (layoutListFilter.getVisibility() == View.VISIBLE) {
            filterCancel(false);
            return true;
        }
        return false;
    }
}
