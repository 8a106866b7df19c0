/*
 * Binds a list of DataList tiles to a RecyclerView, one ImageView per row inflated from
 * item_frame_list. Each bind picks the tile's image source. A click hands the tile and its current
 * position to the FrameItemClickListener. deleteItem removes a tile from the same list the adapter
 * draws from and animates the row away.
 */
package com.teldanix.framephoto.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldanix.framephoto.R;
import com.teldanix.framephoto.interfaceapp.FrameItemClickListener;
import com.teldanix.framephoto.model.DataList;

import java.io.File;
import java.util.ArrayList;

/**
 * Horizontal background strip of the free collage screen. Tiles with an img_id show that
 * drawable (color picker, gallery, download); tiles with img_id 0 show their background file.
 */
public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<DataList> data;
    private FrameItemClickListener listener;

    public FrameListAdapter(Context context, ArrayList<DataList> data, FrameItemClickListener listener) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so changes made to it elsewhere also
        // need a notify call on this adapter.
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_frame_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        DataList item = data.get(position);
        if (item.getImg_id() != 0) {
            holder.imgFrame.setImageResource(item.getImg_id());
        } else {
            // Only tiles with img_id 0 reach here, and they need a path: a null path makes the
            // File constructor throw.
            Glide.with(context).load(new File(item.getPathInternal())).into(holder.imgFrame);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so a tile still
                // reports its right index after earlier tiles were deleted. NO_POSITION means the
                // row is on its way out and the click is dropped.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onframeItemClick(data.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Removes from the caller's own list; the position must be in range or remove throws.
     */
    public void deleteItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgFrame;

        public ViewHolder(View itemView) {
            super(itemView);
            imgFrame = itemView.findViewById(R.id.img_frame_item);
        }
    }
}
