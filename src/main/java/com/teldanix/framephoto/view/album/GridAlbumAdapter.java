/*
 * Feeds a GridView with one image cell per file path, sizing each cell's height to a third of the
 * screen width and loading the picture with Glide. Tapping a cell hands the full path list and the
 * cell's position to the listener given at construction. The list is held by reference, so the
 * adapter shows whatever the caller's list currently holds.
 */
package com.teldanix.framephoto.view.album;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.util.ExtraUtils;

import java.util.ArrayList;

public class GridAlbumAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> pathList;
    int resource;
    LayoutInflater inflater;
    private final int pHeightItem;
    private SetOnItemClickListener listener;

    /**
     * context must be an Activity, because it is cast to one to read the display metrics.
     */
    public GridAlbumAdapter(Context context, ArrayList<String> pathList, int resource, SetOnItemClickListener listener) {
        this.context = context;
        this.pathList = pathList;
        this.inflater = LayoutInflater.from(context);
        this.resource = resource;
        this.listener = listener;

        DisplayMetrics metrics = ExtraUtils.getDisplayInfo((Activity) context);
        // For example, a 1080 px wide screen gives 360 px tall cells.
        pHeightItem = metrics.widthPixels / 3;
    }

    @Override
    public int getCount() {
        return pathList.size();
    }

    @Override
    public Object getItem(int i) {
        return pathList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        return getViewWallpapers(position, view, viewGroup);
    }

    private View getViewWallpapers(int position, View view, ViewGroup viewGroup) {
        ViewHolderHinh holderHinh;
        // The image view is looked up and sized only when a new cell is inflated; a recycled cell
        // reuses the holder stored in its tag.
        if (view == null) {
            holderHinh = new ViewHolderHinh();
            view = this.inflater.inflate(resource, viewGroup, false);


            holderHinh.imgHinhIcon = (ImageView) view.findViewById(R.id.imgAlbum);
            holderHinh.imgHinhIcon.getLayoutParams().height = pHeightItem;
            view.setTag(holderHinh);
        } else {
            holderHinh = (ViewHolderHinh) view.getTag();
        }

        String path = pathList.get(position);
        // Loaded as a bitmap with center crop so it fills the fixed-height cell; loading into a
        // recycled view replaces Glide's earlier request for that view.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(new RequestOptions().centerCrop())
                .into(holderHinh.imgHinhIcon);


        // The listener is set again on every bind, replacing the previous one, so a recycled cell
        // reports its current position.
        holderHinh.imgHinhIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnItemClick(pathList, position);
                }
            }
        });

        return view;
    }


    public class ViewHolderHinh {
        public ImageView imgHinhIcon;

    }

    public interface SetOnItemClickListener {
        public void OnItemClick(ArrayList<String> pathList, int position);
    }
}
