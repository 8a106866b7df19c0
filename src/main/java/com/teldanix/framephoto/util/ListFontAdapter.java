/*
 * Lists typefaces as rows for a ListView-style picker, each showing a preview text in that face
 * and its 1-based number. The list is rebuilt from the assets fonts folder at construction, and
 * addMoreFonts can append font files after those. A row click applies its typeface to the
 * EditText, when one was given, and passes it to the IFont callback. One constructor targets an
 * EditText; the other only sets the preview text that updateStatus can change.
 */
package com.teldanix.framephoto.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.teldanix.framephoto.R;
import com.teldanix.framephoto.interfaceapp.IFont;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ListFontAdapter extends BaseAdapter {
    private Context mContext;
    private EditText mEditText;
    private ArrayList<Typeface> mListFont = new ArrayList<>();
    private IFont iFont;
    private String textContent;

    /**
     * EditText mode: textContent stays null, so rows keep the layout's own text.
     */
    public ListFontAdapter(Context context, EditText editText, IFont iFont) {
        this.mContext = context;
        this.mEditText = editText;
        this.iFont = iFont;
        addFontFromAssets();
    }

    /**
     * Preview mode: no EditText, so a click only reaches iFont.
     */
    public ListFontAdapter(Context context, String text, IFont iFont) {
        this.mContext = context;
        this.iFont = iFont;
        this.textContent = text;
        addFontFromAssets();
    }

    /**
     * Changes the preview text and redraws every visible row with it.
     */
    public void updateStatus(String text) {
        this.textContent = text;
        notifyDataSetChanged();
    }

    public String getCurrentStatus() {
        return this.textContent;
    }

    /**
     * Reloads the asset fonts first, so the list becomes the asset fonts followed by these files,
     * and fonts added by earlier calls are dropped.
     */
    public void addMoreFonts(File[] listFiles) {
        addFontFromAssets();
        for (File file : listFiles) {
            mListFont.add(Typeface.createFromFile(file.getAbsolutePath()));
        }
        notifyDataSetChanged();
    }

    public void addFontFromAssets() {
        // Replaces the list instead of clearing it; if listing the folder throws, it stays empty
        // and getCount returns 0.
        mListFont = null;
        mListFont = new ArrayList<>();
        try {
            for (String fileFont : mContext.getAssets().list("fonts")) {
                mListFont.add(Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fileFont));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return mListFont.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // New rows cache their two TextViews in a ViewHolder tag; recycled rows reuse them.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_row_type, null);
            ViewHolder holder = new ViewHolder();
            holder.txtContent = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txtIndex = (TextView) convertView.findViewById(R.id.txtStt);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final Typeface typeface = mListFont.get(index);
        holder.txtContent.setTypeface(typeface);
        // An empty or null preview leaves the row's existing text in place.
        if (!TextUtils.isEmpty(textContent)) {
            holder.txtContent.setText(textContent);
        }
        holder.txtIndex.setText((index + 1) + ".");
        // The listener is set again on every bind so it captures this position's typeface, even
        // when the row view is recycled.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditText != null) {
                    mEditText.setTypeface(typeface);
                }
                if (iFont != null) {
                    iFont.OnFont(typeface);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private TextView txtContent, txtIndex;
    }
}
