/*
 * Feeds a GridView with one cell per FrameObject, sizing each cell's height to a third of the
 * screen width and loading its path with Glide. Touching a cell, through the scale-on-touch
 * helper, gives the listener the frame's path and typeClip. The list is shared with the caller, so
 * frames appended to it appear after notifyDataSetChanged.
 */
package com.teldanix.framephoto.view.frame;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.interfaceapp.OnCustomClickListener;
import com.teldanix.framephoto.util.ExtraUtils;
import com.teldanix.framephoto.util.UtilLib;

import java.util.ArrayList;

public class GirdFrameAdapter extends BaseAdapter {
    Context context;
    ArrayList<FrameObject> data;
    int resource;
    LayoutInflater inflater;
    private final int pHeightItem;
    private SetOnItemClickListener listener;

    /**
     * context must be an Activity, because it is cast to one to read the display metrics.
     */
    public GirdFrameAdapter(Context context, ArrayList<FrameObject> data, int resource, SetOnItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.resource = resource;
        this.listener = listener;

        DisplayMetrics metrics = ExtraUtils.getDisplayInfo((Activity) context);
        // A third of the screen width, so a 1080 px wide screen gives 360 px tall cells.
        pHeightItem = metrics.widthPixels / 3;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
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
        // The image view is looked up and sized only for a newly inflated cell; a recycled cell
        // reuses the holder from its tag.
        if (view == null) {
            holderHinh = new ViewHolderHinh();
            view = this.inflater.inflate(resource, viewGroup, false);


            holderHinh.imgHinhIcon = (ImageView) view.findViewById(R.id.imgAlbum);
            holderHinh.imgHinhIcon.getLayoutParams().height = pHeightItem;
            view.setTag(holderHinh);
        } else {
            holderHinh = (ViewHolderHinh) view.getTag();
        }

        final String path = data.get(position).getPath();
        // Loaded with Glide's default options, with no center crop unlike the album grid.
        Glide.with(context)
                .load(path)
                .into(holderHinh.imgHinhIcon);


        // Registered again on each bind, so a recycled cell reports its current path. The type is
        // read from data.get(position) at touch time, so it is whatever sits at that index then.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(holderHinh.imgHinhIcon, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View view, MotionEvent event) {
                if (listener != null) {
                    listener.OnItemClick(path, data.get(position).getTypeClip());
                }
            }
        });

        return view;
    }


    public class ViewHolderHinh {
        public ImageView imgHinhIcon;

    }

    public interface SetOnItemClickListener {
        public void OnItemClick(String path, int type);
    }
}
