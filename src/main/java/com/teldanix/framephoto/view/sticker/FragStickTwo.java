/*
 * Builds a sticker grid from a base address and a list of file names. newInstance stores both in
 * the fragment's arguments, and onCreateView reads them back and passes them to createGrid, which
 * FragStickOne also calls with asset paths. GridStickerAdapter loads each cell from imageBase plus
 * the name, and a tap reports returnBase plus the same name. Here baseUrl is passed as both bases,
 * so the reported value is the same address the cell loaded.
 */
package com.teldanix.framephoto.view.sticker;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldanix.framephoto.R;

import java.util.ArrayList;

/**
 * A page of one remote sticker folder: a grid of the images baseUrl + file name. A tap hands the
 * full URL to the activity (OnStickerClick).
 */
public class FragStickTwo extends Fragment {
    /**
     * Keeping the base URL and names in the arguments rather than in fields lets them come back
     * when the system recreates the fragment.
     */
    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_FILE_NAMES = "file_names";

    public static FragStickTwo newInstance(String baseUrl, ArrayList<String> fileNames) {
        FragStickTwo fragment = new FragStickTwo();
        Bundle args = new Bundle();
        args.putString(KEY_BASE_URL, baseUrl);
        args.putStringArrayList(KEY_FILE_NAMES, fileNames);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String baseUrl = getArguments().getString(KEY_BASE_URL);
        ArrayList<String> fileNames = getArguments().getStringArrayList(KEY_FILE_NAMES);
        return createGrid(this, inflater, container, baseUrl, fileNames, baseUrl);
    }

    /**
     * The grid both sticker pages use: images loaded from imageBase + name; a tap reports
     * returnBase + name (returnBase "" gives the bare name).
     */
    static View createGrid(Fragment fragment, LayoutInflater inflater, ViewGroup container, String imageBase, ArrayList<String> names, String returnBase) {
        View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        GridView gridSticker = view.findViewById(R.id.grid_sticker);
        gridSticker.setAdapter(new GridStickerAdapter(fragment.getContext(), imageBase, names));
        // position indexes the same names list the adapter shows, so the tapped cell and the
        // reported name match.
        gridSticker.setOnItemClickListener((parent, v, position, id) -> {
            // The activity is checked at tap time: a host without OnStickerClick ignores taps, and
            // a detached fragment, whose activity is null, fails the instanceof test.
            if (fragment.getActivity() instanceof OnStickerClick) {
                ((OnStickerClick) fragment.getActivity()).OnItemListStickerClick(returnBase + names.get(position));
            }
        });
        return view;
    }

    static class GridStickerAdapter extends BaseAdapter {
        private Context mContext;
        private String imageBase;
        private ArrayList<String> names;

        GridStickerAdapter(Context context, String imageBase, ArrayList<String> names) {
            this.mContext = context;
            this.imageBase = imageBase;
            this.names = names;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell arrives as convertView and keeps its size and padding; only its
            // image is loaded again.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                // Four square cells across the screen.
                int size = mContext.getResources().getDisplayMetrics().widthPixels / 4;
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // For example, a 270-pixel cell gets 27 pixels of padding on each side, which
                // leaves 216 by 216 for the image.
                imageView.setPadding(size / 10, size / 10, size / 10, size / 10);
            }
            // Loading into a reused view replaces the Glide request that view had before, so a
            // recycled cell does not show an older sticker.
            Glide.with(mContext).load(imageBase + names.get(position)).into(imageView);
            return imageView;
        }
    }
}
