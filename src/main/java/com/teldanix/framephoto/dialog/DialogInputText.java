/*
 * Lets the user compose a text sticker in a dialog: type into an EditText, set size, colour, font,
 * one text style and alignment, then press OK to turn the text into a bitmap. The dialog keeps its
 * state in fields shared by all handlers: size, color, isFontChanged and the saved EditText
 * background. onApply removes that background before rendering and stores it, and showDialog puts
 * it back on the next opening. The rendered text is trimmed of transparent edges, passed through
 * UtilLib's resize helper and delivered through IBitmap.onCompleted.
 */
package com.teldanix.framephoto.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.teldanix.framephoto.AppConst;
import com.teldanix.framephoto.ConfigScreen;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.interfaceapp.IBitmap;
import com.teldanix.framephoto.interfaceapp.IFont;
import com.teldanix.framephoto.interfaceapp.OnCustomClickListener;
import com.teldanix.framephoto.util.BitmapHelper;
import com.teldanix.framephoto.util.ExtraUtils;
import com.teldanix.framephoto.util.ListFontAdapter;
import com.teldanix.framephoto.util.UtilLib;

import java.io.File;
import java.io.IOException;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import timber.log.Timber;

/**
 * Acts as the click target for plain and scale-touch clicks, and as the IFont callback that the
 * font list adapter notifies.
 */
public class DialogInputText extends Dialog implements View.OnClickListener, IFont, OnCustomClickListener {
    private static final String TAG = "DialogInputText";


    /**
     * Its range is 0 to 60 (set in the constructor), but the plus button can push size past 60
     * without moving the bar.
     */
    SeekBar seekBar;

    private IBitmap mIBitmap;

    private View   viewColor;
    /**
     * Stays null until the first onApply stores the EditText's background there; showDialog
     * restores it from this field.
     */
    private Drawable backgroundDefaultEditText;

    private EditText       edtInput;
    private ListView       listFont;
    private ListFontAdapter mFontAdapter;

    private ProgressDialog  mProgressDialog;
    private AlertDialog alertDialog;
    private Context         mContext;
    private View            mFooterDownload;
    /**
     * Starts as white to match the initial colour of the viewColor swatch.
     */
    private int color                 = Color.WHITE;
    /**
     * Half the screen height, for example 1920 px gives 960 px for the controls panel.
     */
    private int heightLayoutFunction = (int) (ConfigScreen.SCREENHEIGHT / 100.0F * 50.0F);

    /**
     * Set only by OnFont. It decides whether clearTypeFace keeps the chosen font or goes back to
     * the default typeface.
     */
    private boolean isFontChanged = false;
    /**
     * Side length of the square style and alignment buttons; integer division, so a 1080 px wide
     * screen gives 77 px.
     */
    private int pW = ConfigScreen.SCREENWIDTH / 14;
    /**
     * Passed to TextView.setTextSize(float), so the value is in scaled pixels (sp).
     */
    private int size = 24;

    private String currentUrl;
    private String currentFileName;
    private FontPack currentPack;

    private enum FontPack {ONE, TWO, THREE}

    /**
     * Built lazily on the first colour tap and reused for later taps.
     */
    private ColorPickerDialog mColorPickerDialog;

    public DialogInputText(Context context, IBitmap mIBitmap) {
        super(context);
        // Must come before setContentView, for the same window rule that applies to feature
        // requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.mylibsutil_bg_null);
        setContentView(R.layout.dialog_input_text);
        // init has to run before the adapter is created below, because the adapter receives
        // mContext.
        init(context, mIBitmap);

        viewColor = findViewById(R.id.viewColor);
        viewColor.setBackgroundColor(Color.WHITE);

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(findViewById(R.id.txtCancel), this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(findViewById(R.id.txtOk), this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther((ImageView) findViewById(R.id.image_text_size_minus), this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther((ImageView) findViewById(R.id.image_text_size_plus), this);
        ImageView btnColor = (ImageView) (findViewById(R.id.imgColor));
        // For example, a 1080 px wide screen gives (int)(1080 / 4.5) = 240 px.
        btnColor.getLayoutParams().width = (int) (ConfigScreen.SCREENWIDTH / 4.5f);
        btnColor.getLayoutParams().height = pW;
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnColor, this);


        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther((ImageView) findViewById(R.id.image_text_bold), this);

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther((ImageView) findViewById(R.id.image_text_italic), this);

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther((ImageView) findViewById(R.id.image_text_underline), this);

        ImageView btnStrike = (ImageView) findViewById(R.id.image_text_strike);
        btnStrike.getLayoutParams().width = pW;
        btnStrike.getLayoutParams().height = pW;
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther((ImageView) findViewById(R.id.image_text_strike), this);

        ImageView btnN = (ImageView) findViewById(R.id.image_text_regular);
        btnN.getLayoutParams().width = pW;
        btnN.getLayoutParams().height = pW;
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther((ImageView) findViewById(R.id.image_text_regular), this);

        ImageView btnLe = (ImageView) findViewById(R.id.image_text_align_left);
        btnLe.getLayoutParams().width = pW;
        btnLe.getLayoutParams().height = pW;
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther((ImageView) findViewById(R.id.image_text_align_left), this);

        ImageView btnCe = (ImageView) findViewById(R.id.image_text_align_center);
        btnCe.getLayoutParams().width = pW;
        btnCe.getLayoutParams().height = pW;
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther((ImageView) findViewById(R.id.image_text_align_center), this);

        ImageView btnRi = (ImageView) findViewById(R.id.image_text_align_right);
        btnRi.getLayoutParams().width = pW;
        btnRi.getLayoutParams().height = pW;
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther((ImageView) findViewById(R.id.image_text_align_right), this);

        LinearLayout layoutFunction = (LinearLayout) findViewById(R.id.layoutFunction);
        layoutFunction.getLayoutParams().height = heightLayoutFunction;

        edtInput = (EditText) findViewById(R.id.edtInput);
        listFont = (ListView) findViewById(R.id.list_font);

        // The adapter is given the EditText and this dialog as its IFont callback, which is how
        // OnFont is reached.
        mFontAdapter = new ListFontAdapter(mContext, edtInput, this);

        listFont.setAdapter(mFontAdapter);

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setMax(60);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress values 0 and 1 are ignored, so the seek bar can never set a size below
                // 2.
                if (progress > 1) {
                    size = progress;
                    edtInput.setTextSize(size);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Fills the font list once, when the dialog is constructed.
        refreshListFont();


    }

    private void removeFooterDownload() {
        // Removing a footer is attempted only when the list reports at least one footer view.
        if (listFont.getFooterViewsCount() != 0) listFont.removeFooterView(mFooterDownload);
    }

    private void refreshListFont() {
        File rootFont = new File(AppConst.FOLDER_SAVE_FONT_EXTRACT);
        // When the extracted-font folder exists and reports a non-zero length, its files are added
        // to the list; otherwise the adapter falls back to the fonts bundled in assets.
        if (rootFont.exists() && rootFont.length() > 0) {
            Timber.tag(TAG).d("Re-load cached font folder. Folder >Fonts< is EXIST!");
            mFontAdapter.addMoreFonts(rootFont.listFiles());
        } else mFontAdapter.addFontFromAssets();
    }

    /**
     * Compares the adapter's item count with the expected total: the files in the extracted folder
     * plus the entries in the assets "fonts" folder. For example, 10 asset fonts and 5 extracted
     * fonts give 15, so an adapter with 15 items returns false. If the asset listing fails, 10 is
     * assumed. With no adapter the method returns true.
     */
    private boolean isCountingFontChanged() {
        if (mFontAdapter != null) {
            int currentSize = mFontAdapter.getCount();
            File folderFont = new File(AppConst.FOLDER_SAVE_FONT_EXTRACT);
            int defaultFont = 10;
            try {
                defaultFont = mContext.getAssets().list("fonts").length;
            } catch (IOException e) {
                e.printStackTrace();
            }
            int realCount = folderFont.exists() ? folderFont.listFiles().length + defaultFont : defaultFont;
            return currentSize == realCount ? false : true;
        }
        return true;
    }

    private boolean isFolderContainFont() {
        File folderFont = new File(AppConst.FOLDER_SAVE_FONT_EXTRACT);
        // Returns true only when the folder exists, can be listed, and holds at least one entry.
        return folderFont.exists() && folderFont.listFiles() != null && folderFont.listFiles().length > 0;
    }

    /**
     * Shows a horizontal progress dialog that the user cannot cancel. Whoever calls this must also
     * update and dismiss mProgressDialog.
     */
    private void showDownloadDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle(R.string.title_download_font);
        mProgressDialog.setMessage(mContext.getString(R.string.message_download_font));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }


    private void init(Context context, IBitmap mIBitmap) {
        this.mIBitmap = mIBitmap;
        mContext = context;
    }


    public void showDialog() {
        // show() runs first so the views are attached before their focus and visibility change.
        show();
        Timber.tag(TAG).d("showDialog");
        edtInput.setPressed(true);
        // setBackground exists only from API 16 onward, which matches the guard in onApply that
        // saved this background.
        if (Build.VERSION.SDK_INT >= 16 && backgroundDefaultEditText != null) {
            edtInput.setBackground(backgroundDefaultEditText);
        }
        // Hiding and then showing the field makes it go through layout again before it takes
        // focus.
        edtInput.setVisibility(View.GONE);
        edtInput.setVisibility(View.VISIBLE);
        // The cursor is enabled again because onApply hid it for the render.
        edtInput.setCursorVisible(true);
        edtInput.requestFocus();
        ExtraUtils.hideAndShowKeyBoard(getContext(), edtInput);
    }

    private void clearStrike() {
        // AND with the inverted flag clears only the strike-through bit and leaves the other paint
        // flags untouched.
        edtInput.setPaintFlags(edtInput.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
    }

    private void clearUnderline() {
        edtInput.setPaintFlags(edtInput.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
    }

    private void clearTypeFace() {
        // With no font chosen, passing null returns the field to the default typeface.
        if (isFontChanged) {
            // keep the chosen font but drop its bold/italic style
            Typeface tf = edtInput.getTypeface();
            edtInput.setTypeface(null, Typeface.NORMAL);
            edtInput.setTypeface(Typeface.create(tf, Typeface.NORMAL));
        } else edtInput.setTypeface(null);
    }

    /**
     * Every style button calls this first, so bold, italic, underline and strike-through replace
     * one another instead of combining.
     */
    private void clearTextStyle() {
        clearStrike();
        clearUnderline();
        clearTypeFace();
    }


    private interface OnClickUnlock {
        void onClose();

        void onUnlockClick();
    }

    /**
     * Only records that a font was picked; the typeface argument is not stored here.
     */
    @Override
    public void OnFont(Typeface typeface) {
        isFontChanged = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtCancel:
                dismiss();
                break;
            case R.id.txtOk:
                // onApply runs before dismiss, so the EditText is rendered while the dialog still
                // shows it.
                onApply();
                dismiss();
                break;

            case R.id.image_text_size_minus:
                // Keeps size at 1 or more; at size 1 a tap does nothing.
                if (size - 1 > 0) {
                    size = size - 1;
                    edtInput.setTextSize(size);
                }
                break;
            case R.id.image_text_size_plus:
                // No upper bound here, unlike the seek bar.
                size = size + 1;
                edtInput.setTextSize(size);
                break;
            case R.id.imgColor:
                showDialogSelectColor(mContext);
                break;
            case R.id.image_text_bold:
                clearTextStyle();
                // clearTextStyle has already reset the style, so bold is applied to the plain form
                // of the current font.
                edtInput.setTypeface(edtInput.getTypeface(), Typeface.BOLD);
                break;
            case R.id.image_text_italic:
                clearTextStyle();
                edtInput.setTypeface(edtInput.getTypeface(), Typeface.ITALIC);
                break;
            case R.id.image_text_underline:
                clearTextStyle();
                edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                break;
            case R.id.image_text_strike:
                clearTextStyle();
                edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case R.id.image_text_regular:
                clearTextStyle();
                break;
            case R.id.image_text_align_left:
                // Alignment does not clear the text styles. onApply recentres the text anyway
                // before rendering.
                edtInput.setGravity(Gravity.LEFT);
                break;
            case R.id.image_text_align_center:
                edtInput.setGravity(Gravity.CENTER);
                break;
            case R.id.image_text_align_right:
                edtInput.setGravity(Gravity.RIGHT);
                break;

        }

    }


    public void onApply() {
        // Nothing happens for empty text, and the dialog still closes afterwards through onClick.
        if (edtInput.getText().toString().length() != 0) {
            if (Build.VERSION.SDK_INT >= 16) {
                // The background is removed so it does not appear in the bitmap, and it is kept so
                // showDialog can restore it.
                backgroundDefaultEditText = edtInput.getBackground();
                edtInput.setBackground(null);
            }
            // Hiding the cursor and clearing the selection and composing text keeps them out of
            // the rendered image.
            edtInput.setCursorVisible(false);
            edtInput.setSelectAllOnFocus(false);
            edtInput.setSelected(false);
            edtInput.clearComposingText();

            ExtraUtils.hideKeyboard(mContext, edtInput);

            String st = edtInput.getText().toString();
            if (st.isEmpty())
                Toast.makeText(mContext, "text empty", Toast.LENGTH_SHORT).show();
            else {
                edtInput.setText(st);
                edtInput.setTypeface(edtInput.getTypeface());
                // Centring here overrides whatever alignment button was last pressed.
                edtInput.setGravity(Gravity.CENTER);
                edtInput.setTextSize(size);
                // render the text field into a bitmap and trim its transparent border
                ImageView textImg = new ImageView(mContext);
                // The EditText's drawing cache is wrapped in a new ImageView and drawn to a
                // bitmap. CropBitmapTransparency then trims the empty transparent margin around
                // the text.
                edtInput.buildDrawingCache();
                textImg.setImageBitmap(edtInput.getDrawingCache());
                Bitmap textBitmap = BitmapHelper.loadBitmapFromView(textImg);
                textBitmap = BitmapHelper.CropBitmapTransparency(textBitmap);
                // The cache is turned off once the bitmap has been taken from it.
                edtInput.setDrawingCacheEnabled(false);

                mIBitmap.onCompleted(UtilLib.getInstance().getResizedBitmapX2(textBitmap));
            }
        }

    }

    public void showDialogSelectColor(Context context) {
        // The picker's starting colour is whatever color held the first time it was built. Later
        // taps reopen the same instance.
        if (mColorPickerDialog == null) {
            mColorPickerDialog = new ColorPickerDialog(context, color);
            // With the alpha slider shown, the chosen colour can be translucent.
            mColorPickerDialog.setAlphaSliderVisible(true);
            mColorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                @Override
                public void onColorChanged(int newColor) {

                    // The text, the swatch and the stored color field all change together, so a
                    // later render uses the picked colour.
                    color = newColor;
                    edtInput.setTextColor(color);
                    viewColor.setBackgroundColor(color);

                }
            });

        }
        mColorPickerDialog.show();

    }

    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        // Forwards scale-touch clicks to the same id-based handler used for normal clicks.
        onClick(v);
    }


}
