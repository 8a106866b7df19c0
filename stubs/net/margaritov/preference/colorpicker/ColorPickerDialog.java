// Stand-in for margaritov's ColorPickerDialog (net.margaritov.preference.colorpicker, not served): a
// plain dialog built in code. A preview strip, two rows of colour swatches, an alpha bar (shown when
// asked) and OK, which reports the picked colour to the listener.
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A swatch or the bar only changes mColor and the preview, and the listener hears of the colour
 * only on OK. Unlike the library's hue, saturation and value picker, only the twelve fixed
 * swatches can supply a colour.
 */
public class ColorPickerDialog extends Dialog {
    private static final int[] COLORS = {Color.WHITE, Color.LTGRAY, Color.GRAY, Color.BLACK, 0xFF795548, 0xFFFF9800,
            Color.RED, 0xFFE91E63, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE};
    private int mColor;
    private final View viewPreview;
    private final SeekBar seekBarAlpha;
    private OnColorChangedListener mListener;

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mColor = initialColor;
        int unit = (int) (40 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(unit / 4, unit / 4, unit / 4, unit / 4);
        root.setBackgroundColor(Color.DKGRAY);

        viewPreview = new View(context);
        viewPreview.setBackgroundColor(mColor);
        root.addView(viewPreview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unit));

        for (int row = 0; row < 2; row++) {
            LinearLayout rowSwatch = new LinearLayout(context);
            for (int i = 0; i < COLORS.length / 2; i++) {
                final int color = COLORS[row * COLORS.length / 2 + i];
                View swatch = new View(context);
                swatch.setBackgroundColor(color);
                // The picked colour keeps the alpha the bar shows.
                swatch.setOnClickListener(v -> setColor((mColor & 0xFF000000) | (color & 0x00FFFFFF)));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, unit, 1f);
                params.setMargins(unit / 10, unit / 10, unit / 10, unit / 10);
                rowSwatch.addView(swatch, params);
            }
            root.addView(rowSwatch);
        }

        seekBarAlpha = new SeekBar(context);
        seekBarAlpha.setMax(255);
        seekBarAlpha.setProgress(Color.alpha(mColor));
        seekBarAlpha.setVisibility(View.GONE);
        seekBarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress becomes the alpha byte: a progress of 128 over opaque red gives
                // 0x80FF0000.
                setColor((progress << 24) | (mColor & 0x00FFFFFF));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(seekBarAlpha);

        Button btnOk = new Button(context);
        btnOk.setText("OK");
        btnOk.setOnClickListener(v -> {
            if (mListener != null) mListener.onColorChanged(mColor);
            dismiss();
        });
        root.addView(btnOk);
        setContentView(root);
    }

    private void setColor(int color) {
        mColor = color;
        viewPreview.setBackgroundColor(color);
    }

    /**
     * Without the bar the colour is opaque.
     */
    public void setAlphaSliderVisible(boolean visible) {
        seekBarAlpha.setVisibility(visible ? View.VISIBLE : View.GONE);
        // When the progress changes, onProgressChanged sets mColor's alpha to 0xFF.
        if (!visible) seekBarAlpha.setProgress(255);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }
}
