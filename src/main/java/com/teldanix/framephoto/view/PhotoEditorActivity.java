/*
 * Hosts a photo-frame editor built as an AndEngine scene, with an Android StickerView laid over it
 * for free stickers. onCreate reads the frame path and slot count from the intent and builds the
 * tool bars from mainView. onCreateScene then runs showStart: iniUI stacks the photo slots, frame,
 * text/sticker and filter layers inside rectangleMain, and once the frame has loaded
 * autoResizeFollowFrame sizes every layer to the frame. The tool-bar callbacks edit the sprite
 * chosen through onSetSpriteForTools and clear the static isSave flag. Saving captures the
 * on-screen rectangle, scans the file and opens the album.
 */
package com.teldanix.framephoto.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.ConfigScreen;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.dialog.DialogChoosePhoto;
import com.teldanix.framephoto.dialog.DialogInputText;
import com.teldanix.framephoto.interfaceapp.IBitmap;
import com.teldanix.framephoto.interfaceapp.OnCapture;
import com.teldanix.framephoto.interfaceapp.OnLayoutTools;
import com.teldanix.framephoto.interfaceapp.OnListFilter;
import com.teldanix.framephoto.interfaceapp.OnLoadImageFromURL;
import com.teldanix.framephoto.interfaceapp.OnManagerViewCenter;
import com.teldanix.framephoto.interfaceapp.OnSetSpriteForTools;
import com.teldanix.framephoto.interfaceapp.OnToolsMasterBottom;
import com.teldanix.framephoto.interfaceapp.OnToolsTop;
import com.teldanix.framephoto.libs.MyLibUtil;
import com.teldanix.framephoto.libs.base.BaseGame;
import com.teldanix.framephoto.libs.base.IClose;
import com.teldanix.framephoto.util.AppUtils;
import com.teldanix.framephoto.util.ExtraUtils;
import com.teldanix.framephoto.util.HandlerTools;
import com.teldanix.framephoto.util.ListFilter;
import com.teldanix.framephoto.util.ManagerRectanglePhoto;
import com.teldanix.framephoto.util.MyFile;
import com.teldanix.framephoto.util.MyScreenCapture;
import com.teldanix.framephoto.util.RectangleBaseClipping;
import com.teldanix.framephoto.util.RectangleFilter;
import com.teldanix.framephoto.util.RectangleFrame;
import com.teldanix.framephoto.util.RectangleTextAndSticker;
import com.teldanix.framephoto.util.TYPE_PHOTO_EDITOR;
import com.teldanix.framephoto.util.ToolsBottom;
import com.teldanix.framephoto.util.ToolsMasterBottom;
import com.teldanix.framephoto.util.ToolsTop;
import com.teldanix.framephoto.view.album.AlbumActivity;
import com.teldanix.framephoto.view.sticker.StickerActivity;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipBothDirectionsEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.view.RenderSurfaceView;

import timber.log.Timber;

public class PhotoEditorActivity
		extends
		BaseGame
		implements
		ActivityCompat.OnRequestPermissionsResultCallback,
		SeekBar.OnSeekBarChangeListener,
		OnLayoutTools,
		OnListFilter,
		OnManagerViewCenter,
		OnSetSpriteForTools,
		OnToolsMasterBottom,
		OnToolsTop {
	private static final String TAG = "PhotoEditorActivity";
	/**
	 * Capture size in pixels, written by calculateRectangleCapture and onReload; being static, the
	 * last values persist beyond this activity instance.
	 */
	public static int PH_PHOTO = 0;
	public static int PW_PHOTO = 0;
	/**
	 * True means no unsaved edits. onCreate sets it, and every flip, zoom, rotate, added sticker
	 * or text, or deleted sprite clears it. onBackPressed reads it to pick between the menu screen
	 * and the default back action.
	 */
	public static boolean isSave = true;
	public ManagerRectanglePhoto managerRectanglePhoto;
	public RectangleFilter rectangleFilter;
	public RectangleTextAndSticker rectangleTextAndSticker;
	private RectangleFrame rectangleFrame;
	private RectangleFrame rectangleMain;
	private TYPE_PHOTO_EDITOR type_photo_editor;
	private ToolsTop toolsTop;
	private ToolsBottom toolsBottom;
	private DialogChoosePhoto dialogChoosePhoto;
	private ToolsMasterBottom toolsMasterBottom;
	/**
	 * MediaStore row created by pickCamera; for the camera request code onActivityResult loads the
	 * image from this URI, not from the result intent.
	 */
	private Uri captured_image_uri;
	/**
	 * Number of photo slots from the intent extras, handed to managerRectanglePhoto when slots are
	 * created and resized.
	 */
	private int numberClip;
	private ColorPickerDialog mColorPickerDialog;
	private int actionPicPhoto = -1;
	/**
	 * Pushes the selected slot's bitmap into the filter list as its original preview; it does
	 * nothing when no slot is selected or the slot has no bitmap.
	 */
	private IClose iClose = new IClose() {
		@Override
		public void onClose() {
			if (managerRectanglePhoto.getRectanglePhotoSelected() != null) {

				Bitmap bitmap = managerRectanglePhoto.getRectanglePhotoSelected().getBitmap();
				if (bitmap != null) {
					listFilter.setBackgroundForBgItemOrigin(bitmap);
					Log.e(TAG, "setBackgroundForBgItemOrigin: 1");
				}
			}
		}
	};
	private int indexGridStyle = -1;
	private int indexOfStyle = -1;
	private boolean isActivityBlurReturn = false;
	private boolean isActivityCropReturn = false;
	/**
	 * Last colour picked in the colour dialog, starting at opaque white; returned by
	 * getColorFrame.
	 */
	private int mColorFrame = Color.WHITE;
	// STICKER
	private StickerView stickerView;
	private LinearLayout layoutTopStickerView;
	private SeekBar seekBarAlphaForStickerView;
	/**
	 * Touch-down, add, click and drag-end all refresh the sticker tools and hide the bottom tool
	 * bar, delete only refreshes the tools, and zoom, flip and double-tap are ignored.
	 */
	private StickerView.OnStickerOperationListener onStickerListener = new StickerView.OnStickerOperationListener() {
		public void onStickerTouchDown(@NonNull Sticker sticker) {
			Timber.tag(TAG).d("onStickerTouchDown");
			// Reacts only while the sticker view holds at least one sticker.
			if (!stickerView.isNoneSticker()) {
				showAlphaForSticker(true);
				hideMainTool();
			}

		}

		@Override
		public void onStickerAdded(@NonNull Sticker sticker) {
			Timber.tag(TAG).d("onStickerAdded");

			showAlphaForSticker(true);
			hideMainTool();
		}

		@Override
		public void onStickerClicked(@NonNull Sticker sticker) {
			Timber.tag(TAG).d("onStickerClicked");

			showAlphaForSticker(true);
			hideMainTool();
		}

		@Override
		public void onStickerDeleted(@NonNull Sticker sticker) {
			showAlphaForSticker(false);
		}

		@Override
		public void onStickerDragFinished(@NonNull Sticker sticker) {
			Timber.tag(TAG).d("onStickerDragFinished");

			showAlphaForSticker(true);
			hideMainTool();
		}

		@Override
		public void onStickerZoomFinished(@NonNull Sticker sticker) {

		}

		@Override
		public void onStickerFlipped(@NonNull Sticker sticker) {

		}

		@Override
		public void onStickerDoubleTapped(@NonNull Sticker sticker) {

		}
	};
	private MyScreenCapture myScreenCapture;
	private ListFilter listFilter;
	private int typeFrame = -1;
	/**
	 * Type code of the selected sprite, stored by onSetSpriteForTools and passed to HandlerTools
	 * so zoom and rotate can treat kinds of objects differently.
	 */
	int typeObject = -1;
	/**
	 * Target of the flip, zoom and rotate tools; onDeleteSprite sets it back to null, which turns
	 * those tools into no-ops.
	 */
	Sprite spriteTools;
	/**
	 * The three request codes are distinct so onActivityResult can tell sticker, gallery and
	 * camera results apart.
	 */
	private int requestcode_sticker = 11;
	private int requestcode_choose_file = 14;
	private int requestcode_capture_camera = 15;
	/**
	 * Frame image path taken from the extras and loaded by rectangleFrame in
	 * loadFrameFromPathFile.
	 */
	private String pathFrame = "";
	private ArrayList<String> pathList;

	@Override
	public void iniConfigScreen() {
		super.iniConfigScreen();

		// Assigned after super.iniConfigScreen() so this portrait setting replaces any value the
		// base call wrote.
		ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Enabled before super.onCreateEngineOptions(), which fills the mEngineOptions returned
		// below.
		this.setMultiTouch(true);
		super.onCreateEngineOptions();
		return mEngineOptions;
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();

		// The render surface is inserted at index 0 of the FrameLayout, so it draws beneath every
		// other child, including the sticker view and the tool bars.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		View v = View.inflate(this, R.layout.activity_main, null);
		mainView = (FrameLayout) v.findViewById(R.id.mainView);
		mainView.addView(mRenderSurfaceView, 0);
		// Runs before setContentView because it looks up the sticker views inside mainView.
		initStickerView();
		setContentView(v);
	}

	//region STICKER

	private void initStickerView() {
		// view that holds the stickers on top of the scene
		stickerView = mainView.findViewById(R.id.sticker_view);
		// set the listener of sticker
		stickerView.setOnStickerOperationListener(onStickerListener);
		// Spacer above the sticker view; resizeStickerView sets its height to the scene
		// rectangle's y, so the overlay starts where the frame starts.
		layoutTopStickerView = mainView.findViewById(R.id.layout_top_sticker_view);

		//add icon for sticker text(del,flip...)
		int widthHeightIconToolsOfSticker = (int) (ConfigScreen.SCREENWIDTH / 100f * 7);
		// Icons are 7% of screen width; on a 1080 px screen that is 1080 / 100 * 7 = 75.6,
		// truncated to 75 px square.
		BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
				resizeDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close),
						widthHeightIconToolsOfSticker, widthHeightIconToolsOfSticker),
				BitmapStickerIcon.LEFT_TOP);
		BitmapStickerIcon zoomIcon = new BitmapStickerIcon(
				resizeDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale),
						widthHeightIconToolsOfSticker, widthHeightIconToolsOfSticker),
				BitmapStickerIcon.RIGHT_BOTOM);
		BitmapStickerIcon flipIcon = new BitmapStickerIcon(
				resizeDrawable(ContextCompat.getDrawable(this,
						R.drawable.sticker_ic_flip), widthHeightIconToolsOfSticker, widthHeightIconToolsOfSticker),
				BitmapStickerIcon.RIGHT_TOP);
		// Delete sits top-left, zoom bottom-right and flip top-right, each bound to the matching
		// library event.
		deleteIcon.setIconEvent(new DeleteIconEvent());
		zoomIcon.setIconEvent(new ZoomIconEvent());
		flipIcon.setIconEvent(new FlipBothDirectionsEvent());

		stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
		stickerView.setBackgroundColor(Color.TRANSPARENT);
		stickerView.setLocked(false);
		stickerView.setConstrained(true);
	}

	/**
	 * Accepts only BitmapDrawable input because of the cast. Scaling uses no filtering, so
	 * enlarged icons keep hard pixel edges.
	 */
	public Drawable resizeDrawable(Drawable dr, int width, int height) {
		return new BitmapDrawable(getResources(),
				Bitmap.createScaledBitmap(((BitmapDrawable) dr).getBitmap(), width, height, false));
	}

	/**
	 * The layout changes run through an Observable subscribed on the main scheduler, because view
	 * params must be changed on the UI thread and callers include scene callbacks. A width of -1
	 * keeps the current width. refreshView then forces a new layout pass.
	 */
	private void resizeStickerView(int heightStickerView, int widthStickerView, int heightTopStickerView) {
		Observable.fromCallable(() -> {
			layoutTopStickerView.getLayoutParams().height = heightTopStickerView;
			stickerView.getLayoutParams().height = heightStickerView;
			if (widthStickerView != -1) {
				stickerView.getLayoutParams().width = widthStickerView;
			}
			stickerView.postInvalidate();
			refreshView(stickerView);
			return "";
		}).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe();
	}

	public void refreshView(View view) {
		// Toggling GONE then VISIBLE makes the view request a layout with its new params.
		view.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Centres the bitmap on a transparent canvas 1.5 times its size; a 200x100 sticker becomes a
	 * 300x150 image drawn at (50, 25). The sticker is then added with the given alpha in 0–255.
	 */
	private void loadSticker(Bitmap bitmap, int alpha) {
		int pW = (int) (bitmap.getWidth() * 1.5f);
		int pH = (int) (bitmap.getHeight() * 1.5f);
		Bitmap background = Bitmap.createBitmap(pW, pH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(background);
		canvas.drawBitmap(bitmap, pW / 2f - bitmap.getWidth() / 2f, pH / 2f - bitmap.getHeight() / 2f, null);
		stickerView.addSticker(new DrawableSticker(ExtraUtils.bitmapToDrawable(getResources(), background)).setAlpha(alpha));
		showAlphaForSticker(true);
	}

	private void hideMainTool() {
		// Posted to the UI thread because the bottom tool bar is a view hierarchy and sticker
		// callbacks may arrive from elsewhere.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				toolsBottom.setVisibleLayoutTools(View.GONE, true, 1);
			}
		});
	}

	private void showAlphaForSticker(boolean isShow) {
		// No scheduler is given, so the callable runs at once on the calling thread.
		Observable.fromCallable(() -> {
			showStickerTools(isShow);

			Sticker stickerAlpha = stickerView.getCurrentSticker();
			if (stickerAlpha != null) {
				if (ExtraUtils.getCurrentSdkVersion() >= 19) {
					stickerAlpha.getDrawable().getAlpha();
				} else {
					getAlphaCompat(stickerAlpha.getDrawable());
				}
			}
			return "";
		}).subscribe();
	}

	/**
	 * Gives the drawable's alpha on platforms without Drawable.getAlpha. A ColorDrawable's alpha
	 * is the top byte of its ARGB value: 0x80FF0000 >>> 24 is 128, whereas a signed shift would
	 * give -128. Rotate and scale wrappers recurse into the drawable they wrap, and every other
	 * type falls through to 225.
	 */
	public int getAlphaCompat(Drawable drawable) {
		if (drawable instanceof ColorDrawable) {
			return ((ColorDrawable) drawable).getColor() >>> 24;
		} else if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getPaint().getAlpha();
		} else if (drawable instanceof RotateDrawable) {
			return getAlphaCompat(((RotateDrawable) drawable).getDrawable());
		} else if (drawable instanceof ScaleDrawable) {
			return getAlphaCompat(((ScaleDrawable) drawable).getDrawable());
		} else if (drawable instanceof ClipDrawable) {

		} else if (drawable instanceof ShapeDrawable) {

		} else if (drawable instanceof DrawableContainer) {

		} else if (drawable instanceof GradientDrawable) {

		}
		return 225;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Applies the seek bar progress as the current sticker's alpha, then replaces the sticker
		// so the view redraws; with no sticker selected the change is ignored.
		Sticker stickerAlpha = stickerView.getCurrentSticker();
		if (stickerAlpha != null) {
			stickerAlpha.setAlpha(progress);
			stickerView.replace(stickerAlpha);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	//endregion

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fade in and out for the transition into this screen.
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

		// type_photo_editor is assigned only here, to PHOTO_FRAME, which selects the frame
		// branches in addRectangleMain, calculateRectangleCapture and the tool callbacks.
		type_photo_editor = TYPE_PHOTO_EDITOR.PHOTO_FRAME;
		// Load frame passed in the intent extras
		Bundle mBundle;
		mBundle = getIntent().getExtras();
		if (mBundle != null) {
			pathFrame = mBundle.getString("FILE_PATH_FRAME");
			numberClip = mBundle.getInt("NUMBER_CLIP");
			isSave = true;

			// The tool objects are built only when the intent has extras, and they read their
			// views from mainView. iniUI and addRectangleMain later dereference toolsTop,
			// toolsMasterBottom and listFilter, so the editor needs these extras.
			toolsMasterBottom = new ToolsMasterBottom(this);
			toolsMasterBottom.findID(mainView);
			toolsTop = new ToolsTop(this, mainView);
			toolsBottom = new ToolsBottom(this, mainView);
			listFilter = new ListFilter(this, mainView);
		}

	}

	@Override
	protected Scene onCreateScene() {
		super.onCreateScene();
		// Binding on action-down keeps move and up events going to the area first touched, and
		// front-to-back traversal offers a touch to the topmost entity first.
		mainScene.setTouchAreaBindingOnActionDownEnabled(true);
		mainScene.setOnAreaTouchTraversalFrontToBack();

		mainScene.setBackground(new Background(0, 0, 0));
		showStart();

		return mainScene;
	}

	public void showStart() {
		// iniUI must come first, because loadFrameFromPathFile calls rectangleFrame, which iniUI
		// creates.
		iniUI();
		loadFrameFromPathFile(true);
	}

	/**
	 * rectangleMain is created first because every layer takes its width and height. Photo slots
	 * go in first, then the frame, text/sticker and filter layers. AndEngine draws children in
	 * attach order, so each later layer draws over the earlier ones. The filter layer and the
	 * filter list are linked both ways.
	 */
	void iniUI() {
		myScreenCapture = new MyScreenCapture();
		addRectangleMain();
		managerRectanglePhoto = new ManagerRectanglePhoto(PhotoEditorActivity.this);
		managerRectanglePhoto.onLoadResource();
		managerRectanglePhoto.addRectanglePhoto(PhotoEditorActivity.this, rectangleMain, numberClip);
		rectangleFrame = new RectangleFrame(PhotoEditorActivity.this, 0, 0, rectangleMain.getWidth(), rectangleMain.getHeight(), mVertexBufferObjectManager);
		rectangleMain.attachChild(rectangleFrame);
		rectangleTextAndSticker = new RectangleTextAndSticker(PhotoEditorActivity.this, 0, 0, rectangleMain.getWidth(), rectangleMain.getHeight(), mVertexBufferObjectManager);
		rectangleTextAndSticker.setOnSetSpriteForTools(PhotoEditorActivity.this);
		rectangleTextAndSticker.onLoadResource();
		rectangleTextAndSticker.onAttach();
		rectangleMain.attachChild(rectangleTextAndSticker);
		rectangleFilter = new RectangleFilter(PhotoEditorActivity.this, 0, 0, rectangleMain.getWidth(), rectangleMain.getHeight(), mVertexBufferObjectManager);
		rectangleMain.attachChild(rectangleFilter);
		listFilter.setRectangleFilter(rectangleFilter);
		rectangleFilter.setListFilter(listFilter);

	}

	private void loadFrameFromPathFile(boolean isShowLoading) {
		// The frame loader calls back through IClose once the frame sprite is ready, and only then
		// can the layers take its height.
		rectangleFrame.loadFrameFromPathFile(pathFrame, new IClose() {
			@Override
			public void onClose() {
				autoResizeFollowFrame();
			}
		});
	}

	private void autoResizeFollowFrame() {
		// Space between the bars is the screen height minus the top and bottom bars, for example
		// 1920 − (150 + 250) = 1520. A 1600 px frame exceeds that and is pinned at y = 0; a 1400
		// px frame sits below the top bar at y = 150. With a frame present, the main rectangle,
		// slots, text/sticker content, filter and sticker overlay all take its height. Without a
		// frame, only y changes.
		int heightView =
				ConfigScreen.SCREENHEIGHT
						- (toolsTop.getHeightViewLayoutTop() + toolsMasterBottom.getHeightLayoutBottom());
		Sprite frame = rectangleFrame.getFrame();
		if (frame != null && !(frame.getHeight() <= heightView)) {
			rectangleMain.setY(0);
		} else {
			rectangleMain.setY(toolsTop.getHeightViewLayoutTop());
		}
		if (frame != null) {
			rectangleMain.setHeight(frame.getHeight());
			managerRectanglePhoto.autoResize(rectangleMain, indexGridStyle, numberClip);
			rectangleTextAndSticker.setHeight(frame.getHeight());
			rectangleTextAndSticker.resizeRectangleContent(frame, false);
			rectangleFilter.resizeRectangleFilter(frame);
			// The sticker spacer takes rectangleMain's y so the Android overlay lines up with the
			// scene rectangle.
			resizeStickerView((int) frame.getHeight(), -1, (int) rectangleMain.getY());
		}
	}

	//region ACTIVITY RESULT
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; cancelled picks fall through to the super call.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == requestcode_sticker) {
				if (data != null) {
					String path = data.getStringExtra("BUNDLE_KEY_STICKER_PATH");
					// select 0 means the path names a file under the "sticker" assets folder. Any
					// other value loads the path through Glide. Both add the sticker fully opaque
					// at 255.
					int select = data.getIntExtra("Select", 0);
					int alphaSticker = 255;
					if (select == 0) {
						onStickerEmoticonClick(AppUtils.getBitmapFromAssets(this, "sticker", path), alphaSticker);
					} else {
						Glide.with(this).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								onStickerEmoticonClick(resource, alphaSticker);
							}
						});
					}
				}
			} else if (requestCode == requestcode_choose_file || requestCode == requestcode_capture_camera) {
				// The loading indicator is hidden both when the slot has taken the photo and when
				// Glide reports a failure.
				MyLibUtil.showLoading(this);
				Uri uriImage;
				if (requestCode == requestcode_choose_file) {
					// The gallery result carries the picked image's URI as its data.
					uriImage = data.getData();
				} else {
					uriImage = captured_image_uri;
				}
				// fitCenter with a 1000x1000 override scales the longer side to 1000 and keeps the
				// aspect, so 4000x3000 becomes 1000x750 and 500x400 becomes 1000x800. Nothing is
				// written to Glide's disk cache.
				Glide.with(this).asBitmap().apply(new RequestOptions()
						.override(1000, 1000)
						.fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE)).load(uriImage).into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
						// The manager places the bitmap in the selected slot; only after it
						// signals completion does the same bitmap become the filter list's
						// original preview.
						managerRectanglePhoto.loadPhotoFromBitmap(resource, new IClose() {
							@Override
							public void onClose() {
								listFilter.setBackgroundForBgItemOrigin(resource);
								MyLibUtil.hideLoading();
							}
						});
					}

					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable) {
						super.onLoadFailed(errorDrawable);
						Toast.makeText(PhotoEditorActivity.this, "Error! Please try again with another photo...", Toast.LENGTH_SHORT).show();
						MyLibUtil.hideLoading();
					}
				});
			}
		}
		// Called for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	//endregion

	void addRectangleMain() {
		// In frame mode the rectangle spans the full width and the screen height minus the bottom
		// bar, at (0, 0). Collage mode makes a width-by-width square, and x becomes 0 because its
		// width equals the screen width. Its y is 5% of screen height plus the top bar: on a 1920
		// px screen with a 150 px bar, 96 + 150 = 246.
		float width = ConfigScreen.SCREENWIDTH;
		float height = ConfigScreen.SCREENHEIGHT - toolsMasterBottom.getHeightLayoutBottom();
		float pX = 0;
		float pY = 0;
		if (getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE) {
			height = width;
			pX = ConfigScreen.SCREENWIDTH / 2 - width / 2;
			pY = (ConfigScreen.SCREENHEIGHT / 100f * 5f) + toolsTop.getHeightViewLayoutTop();
			resizeStickerView((int) height, -1, (int) pY);
		}
		rectangleMain = new RectangleFrame(PhotoEditorActivity.this, pX, pY, width, height, mVertexBufferObjectManager);
		mainScene.attachChild(rectangleMain);
	}

	/**
	 * Builds the screen region handed to MyScreenCapture, with y counted up from the bottom edge:
	 * screen height minus capture height minus the top offset. In frame mode, a 1080x1600
	 * rectangle at y = 150 on a 1080x1920 screen gives x = 0, y = 1920 − 1600 − 150 = 170. In
	 * editor mode the photo's scaled size is clipped to the slot. Its top comes from the photo's y
	 * minus half the extra height: a 1200 px scaled photo with 1000 px height at y = 100 gives pY
	 * = 100 − 100 = 0.
	 */
	private void calculateRectangleCapture() {
		int xStartCapture;
		int yStartCapture;
		int pWidthCapture;
		int pHeightCapture;
		int pY = 0;
		if (getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_EDITOR) {
			PW_PHOTO = managerRectanglePhoto.getRectanglePhotoSelected().getWidthScaledPhoto();
			PH_PHOTO = managerRectanglePhoto.getRectanglePhotoSelected().getHeightScalePhoto();
			pY =
					(int) managerRectanglePhoto.getRectanglePhotoSelected().getPhoto().getY()
							- (int) ((PH_PHOTO - managerRectanglePhoto.getRectanglePhotoSelected().getPhoto().getHeight()) / 2f);
			if (PH_PHOTO > (int) managerRectanglePhoto.getRectanglePhotoSelected().getHeight()) {
				PH_PHOTO = (int) managerRectanglePhoto.getRectanglePhotoSelected().getHeight();
				pY = 0;
			}
			if (PW_PHOTO > (int) managerRectanglePhoto.getRectanglePhotoSelected().getWidth()) {
				PW_PHOTO = (int) managerRectanglePhoto.getRectanglePhotoSelected().getWidth();
			}
			pWidthCapture = PW_PHOTO;
			pHeightCapture = PH_PHOTO;
			xStartCapture = (ConfigScreen.SCREENWIDTH - PW_PHOTO) / 2;
			yStartCapture = ConfigScreen.SCREENHEIGHT - PH_PHOTO - pY;
			myScreenCapture.set(xStartCapture, yStartCapture, pWidthCapture, pHeightCapture);

		} else if (getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE
				|| getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_FRAME) {
			PH_PHOTO = (int) rectangleMain.getHeight();
			PW_PHOTO = (int) rectangleMain.getWidth();
			pY = (int) rectangleMain.getY();
			pHeightCapture = PH_PHOTO;
			pWidthCapture = PW_PHOTO;
			xStartCapture = (ConfigScreen.SCREENWIDTH - pWidthCapture) / 2;
			yStartCapture = ConfigScreen.SCREENHEIGHT - pHeightCapture - pY;
			myScreenCapture.set(xStartCapture, yStartCapture, pWidthCapture, pHeightCapture);
		}
	}

	//region STICKER
	private void goStickerScreen(String urlApiSticker) {
		// StickerActivity gets the API path as an extra and answers through requestcode_sticker.
		Intent intent = new Intent(this, StickerActivity.class);
		intent.putExtra("BUNDLE_KEY_URL_STICKER", urlApiSticker);
		startActivityForResult(intent, requestcode_sticker);
	}

	/**
	 * Renders the sticker overlay, background first when one exists, into an ARGB_8888 bitmap of
	 * the view's size. The view must already be laid out: Bitmap.createBitmap rejects a zero width
	 * or height.
	 */
	private Bitmap saveStickerToMainView() {
		showStickerTools(false);
		Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Drawable bgDrawable = stickerView.getBackground();
		if (bgDrawable != null) {
			bgDrawable.draw(canvas);
		} else {
			canvas.drawColor(Color.TRANSPARENT);
		}
		stickerView.draw(canvas);
		return bitmap;
	}

	private void showStickerTools(boolean isShow) {
		// postInvalidate may be called from any thread, so this is usable from both scene and view
		// callbacks.
		stickerView.postInvalidate();
	}
	//endregion

	//region save photo

	void startSavePhoto() {
		// Saving needs a selected slot that holds a photo; otherwise a toast asks the user to add
		// one.
		if (managerRectanglePhoto != null
				&& managerRectanglePhoto.getRectanglePhotoSelected() != null
				&& managerRectanglePhoto.getRectanglePhotoSelected().getPhoto() != null) {
			MyFile.init(this);

			if (rectangleTextAndSticker != null) {
				// Hides the text/sticker borders and delete buttons so they are not in the
				// captured image.
				rectangleTextAndSticker.hideRectangBorderAndButtonDeleted();
			}
			saveImageStickerView();
			if (myScreenCapture != null) {
				calculateRectangleCapture();
				// The pattern yields names such as IMG_ followed by eight date digits, an
				// underscore and six time digits, then .jpg, in the device's default locale.
				myScreenCapture.capture(
						this,
						"IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg",
						0,
						null,
						new OnCapture() {
							@Override
							public void onSuccess(String pathFile) {
								// make the saved file known to the media store
								MediaScannerConnection.scanFile(
										PhotoEditorActivity.this,
										new String[]{pathFile},
										null,
										new MediaScannerConnection.OnScanCompletedListener() {
											public void onScanCompleted(String path, Uri uri) {
											}
										});
								Intent intent = new Intent(getBaseContext(),
										AlbumActivity.class);
								intent.setAction("New");
								startActivity(intent);
								finish();
							}

							@Override
							public void onFail() {
								Log.e("huy", "fail");
							}
						});
			}
		} else {
			Toast.makeText(this, R.string.message_add_photo, Toast.LENGTH_SHORT).show();
		}
	}

	private Bitmap saveImageStickerView() {
		if (stickerView.getStickerCount() <= 0) {
			return null;
		} else {
			showStickerTools(false);
			return saveStickerToMainView();
		}
	}

	//endregion
	@Override
	public void onHideViewCenter() {

	}

	//region STICKER EMOTICON CLICK
	public void onStickerEmoticonClick(Bitmap bitmap, int alphaSticker) {
		// A null bitmap is ignored. Stickers are added with item type 2, while text uses 3.
		if (bitmap != null) {
			rectangleTextAndSticker.addItem(bitmap, 2, alphaSticker);
			isSave = false;
		}
	}
	//endregion

	@Override
	public void OnItemFilterClick(int position, ArrayList<String> pathList) {
		String url = "file:///android_asset/" + "filter" + position + ".png";
		if (pathList != null) {
			url = AppConst.SERVER + "/PhotoCollage/filter/" + pathList.get(position - 1);
		}
		rectangleFilter.load(getBaseContext(), "filter", url, new OnLoadImageFromURL() {
			@Override
			public void onCompleted(Bitmap mBitmap) {
				Log.e(TAG, "filter 3");
				// The strength seek bar appears only after the filter image has loaded; a failed
				// load is ignored.
				listFilter.showLayoutSeekBar();
			}

			@Override
			public void onFail() {

			}
		});
	}

	public void showDialogSelectColor(Context mContext) {
		// The dialog is built once, and only after a frame has loaded. It starts from the frame's
		// tint at that first call and is reused afterwards.
		if (mColorPickerDialog == null && rectangleFrame.getFrame() != null) {
			mColorPickerDialog = new ColorPickerDialog(mContext, rectangleFrame.getFrame().getColor().getARGBPackedInt());
			mColorPickerDialog.setAlphaSliderVisible(true);
			mColorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

				@Override
				public void onColorChanged(int color) {
					// Channels are divided by 255 into the 0–1 floats AndEngine colours take:
					// 0x80FF8000 gives (1.0, 0.502, 0.0, 0.502). The frame keeps the picked alpha,
					// while slot backgrounds are always set fully opaque.
					mColorFrame = color;
					rectangleFrame.getFrame().setColor(
							Color.red(color) / 255f,
							Color.green(color) / 255f,
							Color.blue(color) / 255f,
							Color.alpha(color) / 255f);
					managerRectanglePhoto.setBackgroundColorForAll(
							Color.red(color) / 255f,
							Color.green(color) / 255f,
							Color.blue(color) / 255f,
							1);
				}
			});

		}
		if (mColorPickerDialog != null) {
			mColorPickerDialog.show();
		}
	}

	// region TOOL BOTTOM
	@Override
	public void OnChangePhoto() {
		showDialogChooseImage();
	}

	@Override
	public void OnFlipV() {
		// Each call toggles the current flip state; with no sprite selected nothing changes.
		if (spriteTools != null) {
			spriteTools.setFlippedVertical(!spriteTools.isFlippedVertical());
			isSave = false;
		}
	}

	@Override
	public void OnFlipH() {
		if (spriteTools != null) {
			spriteTools.setFlippedHorizontal(!spriteTools.isFlippedHorizontal());
			isSave = false;
		}
	}

	/**
	 * One HandlerTools serves every zoom and rotate call.
	 */
	HandlerTools handlerTools = new HandlerTools();

	@Override
	public void OnZoomIn(@HandlerTools.ACTION int action) {
		if (spriteTools != null) {
			// Zoom steps by +0.01 here and −0.01 in OnZoomOut, passing the action through
			// unchanged.
			handlerTools.zoom(PhotoEditorActivity.this, spriteTools, typeObject, action, 0.01f);
			isSave = false;
		}
	}

	@Override
	public void OnZoomOut(@HandlerTools.ACTION int action) {
		if (spriteTools != null) {
			handlerTools.zoom(PhotoEditorActivity.this, spriteTools, typeObject, action, -0.01f);
			isSave = false;
		}
	}

	@Override
	public void OnRotateL(@HandlerTools.ACTION int action) {
		if (spriteTools != null) {
			// Rotation steps by −1 here and +1 in OnRotateR.
			handlerTools.rotate(PhotoEditorActivity.this, spriteTools, typeObject, action, -1f);
			isSave = false;
		}
	}

	@Override
	public void OnRotateR(@HandlerTools.ACTION int action) {
		if (spriteTools != null) {
			handlerTools.rotate(PhotoEditorActivity.this, spriteTools, typeObject, action, 1f);
			isSave = false;
		}
	}

	@Override
	public void OnRotate360(@HandlerTools.ACTION int action) {
		// Editor mode turns the selected slot by 90, and collage mode delegates to OnRotateR.
		// Frame mode, the mode onCreate sets, takes no action.
		if (getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_EDITOR && managerRectanglePhoto.getRectanglePhotoSelected() != null) {
			managerRectanglePhoto.getRectanglePhotoSelected().rotate90();
			isSave = false;
		} else if (getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE
				&& managerRectanglePhoto.getRectanglePhotoSelected() != null) {
			OnRotateR(action);
		}
	}

	@Override
	public void OnShowHideLayoutToolsBottom(int visibleLayout) {
		// The top bar is hidden while the bottom tools show, and shown again when they hide;
		// collage mode also hides all masks then.
		if (visibleLayout == View.VISIBLE) {
			toolsTop.setVisibleLayoutTopPhotoEditor(View.GONE);
		} else {
			toolsTop.setVisibleLayoutTopPhotoEditor(View.VISIBLE);
			if (getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE) {
				managerRectanglePhoto.hideAllMask();
			}
		}
	}
	// endregion END TOOL BOTTOM

	@Override
	public void onSetSpriteForTools(Sprite mSprite, int type) {
		// Type 2 opens tool layout 2 and hides collage masks. Any other type clears the
		// text/sticker borders and opens tool layout 1; type 1 additionally refreshes the sticker
		// tools. Collage mode then shows every mask except the selected slot's.
		spriteTools = mSprite;
		typeObject = type;

		if (type == 2) {
			toolsBottom.setVisibleLayoutTools(View.VISIBLE, true, 2);
			if (getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE) {
				managerRectanglePhoto.hideAllMask();
			}
		} else {
			if (type == 1) {
				showAlphaForSticker(false);
			}
			rectangleTextAndSticker.hideRectangBorderAndButtonDeleted();

			toolsBottom.setVisibleLayoutTools(View.VISIBLE, true, 1);
			if (getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE) {
				managerRectanglePhoto.showAllMask();
				managerRectanglePhoto.hideRectanglePhotoSelectMask();
			}
		}
	}

	@Override
	public void onReload(Sprite mSprite, int type) {

		// Only editor mode reacts. The content, filter and sticker overlay follow the reloaded
		// sprite, and its size becomes the capture size.
		if (type == 1) {
			if ((getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_FRAME)) {
			} else if ((getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_COLLAGE)) {
			} else if ((getType_photo_editor() == TYPE_PHOTO_EDITOR.PHOTO_EDITOR)) {
				rectangleTextAndSticker.resizeRectangleContent(mSprite, true);
				rectangleFilter.resizeRectangleFilter(mSprite);
				PW_PHOTO = (int) mSprite.getWidth();
				PH_PHOTO = (int) mSprite.getHeight();
				resizeStickerView((int) rectangleTextAndSticker.mRectangleContent.getHeight(),
						(int) rectangleFilter.getWidth(),
						(int) rectangleTextAndSticker.mRectangleContent.getY());
			}
		}
	}

	@Override
	public void onScaleUp(Sprite mSprite, int type) {
		// For type 1 the content rectangle, filter and sticker overlay are resized to follow the
		// scaled sprite.
		if (type == 1) {
			rectangleTextAndSticker.resizeRectangleContent(mSprite, false);
			rectangleFilter.resizeRectangleFilter(mSprite);
			resizeStickerView((int) rectangleTextAndSticker.mRectangleContent.getHeight(),
					(int) rectangleFilter.getWidth(),
					(int) rectangleTextAndSticker.mRectangleContent.getY());
		}
	}

	@Override
	public void onDoubleClick(Sprite mSprite, int type) {

	}

	@Override
	public void OnPhotoDownPhotoFrame() {
		// The frame drops to 0.7 alpha while a photo is pressed; OnPhotoUpPhotoFrame restores 1.
		if (rectangleFrame.getFrame() != null) {
			rectangleFrame.getFrame().setAlpha(0.7f);
		}
	}

	@Override
	public void OnPhotoUpPhotoFrame() {
		if (rectangleFrame.getFrame() != null) {
			rectangleFrame.getFrame().setAlpha(1f);
		}
	}

	@Override
	public void onDeleteSprite() {
		// Hides the tool bar and clears spriteTools, so later tool calls do nothing until another
		// sprite is selected.
		toolsBottom.setVisibleLayoutTools(View.GONE, true, 1);
		spriteTools = null;
		isSave = false;
	}

	public void gotoMenuScreen() {
		Intent intent = new Intent(this, MenuActivity.class);
		// CLEAR_TOP removes any activities above an existing MenuActivity in the task, and this
		// one finishes.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// The bottom tools get the back press first, then the filter list. Only when neither
		// consumes it does isSave pick the menu screen over the default back action.
		if (toolsBottom != null && toolsBottom.onBackPressed()) {

		} else if (listFilter != null && listFilter.onBackPressed()) {

		} else {
			if (isSave) {
				gotoMenuScreen();
			} else {
				super.onBackPressed();
			}
		}
	}

	public RectangleBaseClipping getRectangleMain() {
		return rectangleMain;
	}

	public void setRectangleMain(RectangleFrame rectangleMain) {

	}

	public TYPE_PHOTO_EDITOR getType_photo_editor() {
		return type_photo_editor;
	}

	public void setType_photo_editor(TYPE_PHOTO_EDITOR type_photo_editor) {
	}

	public ToolsTop getToolsTop() {
		return toolsTop;
	}

	public void setToolsTop(ToolsTop toolsTop) {

	}

	public ToolsBottom getToolsBottom() {
		return toolsBottom;
	}

	public void setToolsBottom(ToolsBottom toolsBottom) {
	}

	public boolean isActivityBlurReturn() {
		return isActivityBlurReturn;
	}

	public void setActivityBlurReturn(boolean activityBlurReturn) {
		this.isActivityBlurReturn = activityBlurReturn;
	}

	public boolean isActivityCropReturn() {
		return isActivityCropReturn;
	}

	public void setActivityCropReturn(boolean activityCropReturn) {
		this.isActivityCropReturn = activityCropReturn;
	}

	public RectangleTextAndSticker getRectangleTextAndSticker() {
		return rectangleTextAndSticker;
	}

	public void setRectangleTextAndSticker(RectangleTextAndSticker rectangleTextAndSticker) {
	}

	public void pickFile() {
		// The chooser returns the picked image's URI to onActivityResult under
		// requestcode_choose_file.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestcode_choose_file);
	}

	public void pickCamera() {
		// Each call inserts a new MediaStore row titled temp-capture.jpg, and the camera writes
		// its image into that row's URI.
		String fileName = "temp-capture.jpg";
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, fileName);
		captured_image_uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, captured_image_uri);
		startActivityForResult(intentCapture, requestcode_capture_camera);
	}

	public void showDialogChooseImage() {
		showStickerTools(false);
		// The dialog is created on first use and reused afterwards.
		if (dialogChoosePhoto == null) {
			dialogChoosePhoto = new DialogChoosePhoto(this);
		}
		dialogChoosePhoto.show();
	}

	public int getColorFrame() {
		return mColorFrame;
	}

	@Override
	public void OnStickerClick() {
		showStickerTools(false);
		// A relative API path is handed to StickerActivity, which returns the chosen sticker.
		goStickerScreen("App/PhotoEditor/Stickers/PhotoCollagePhotoEditor_BESTPHOTOEDITOR_Stickers.php");
	}

	@Override
	public void OnFilterClick() {
		showStickerTools(false);
		// Opens the filter list and hides the top bar while it shows.
		listFilter.setVisibleLayout(View.VISIBLE);
		toolsTop.setVisibleLayoutTopPhotoEditor(View.GONE);
	}

	static Bitmap bitmapp;

	public static Bitmap getBitmap() {
		return bitmapp;
	}

	private DialogInputText dialogInputText;

	@Override
	public void OnTextClick() {
		showStickerTools(false);
		// Created on first use; each completed text bitmap is added as item type 3 at full opacity
		// and marks the photo unsaved.
		if (dialogInputText == null) {
			dialogInputText = new DialogInputText(this, new IBitmap() {
				@Override
				public void onCompleted(Bitmap mBitmap) {
					if (mBitmap != null) {
						rectangleTextAndSticker.addItem(mBitmap, 3, 255);
						isSave = false;
					}
				}
			});
		}
		dialogInputText.showDialog();
	}

	@Override
	public void OnAddPhotoClick() {
		showStickerTools(false);
		showDialogChooseImage();
	}

	@Override
	public void OnBackClick() {
		onBackPressed();
	}

	@Override
	public void OnSaveClick() {
		// The confirmation cannot be dismissed by back or by tapping outside, so one of the two
		// buttons must be chosen; only yes starts startSavePhoto.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Save Photo");
		builder.setMessage("Are you want to save thi photo?");
		builder.setCancelable(false);
// Set the positive/yes button click listener
		builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				startSavePhoto();
			}
		});
// Set the negative/cancel button click listener
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
