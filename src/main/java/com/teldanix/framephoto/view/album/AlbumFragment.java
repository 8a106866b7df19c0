/*
 * Shows the album's picture paths in a ViewPager, one Glide-loaded image per page. The current
 * page is kept in position across paging. setList and setPosition must be called before the view
 * is created, because onCreateView reads both of them. The host activity receives page reports
 * only if it implements OnSelectedListener; this is checked in onAttach, and the listener is
 * dropped in onDetach.
 */
package com.teldanix.framephoto.view.album;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldanix.framephoto.R;

import java.util.ArrayList;

/**
 * Pages through the album pictures, starting at the 0-based position set before it is shown.
 * The page shown is reported to the activity as a 1-based position, the start page included.
 */
public class AlbumFragment extends Fragment {
    private ViewPager viewPager;
    /**
     * Empty by default, so a fragment shown without setList has zero pages.
     */
    private ArrayList<String> arrPath = new ArrayList<>();
    private int position = 0;
    private OnSelectedListener onSelectedListener;

    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    public void setList(ArrayList<String> arrPath) {
        this.arrPath = arrPath;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is allowed; reports are then skipped.
        if (context instanceof OnSelectedListener) {
            onSelectedListener = (OnSelectedListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onSelectedListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.album_pager);
        viewPager.setAdapter(new AlbumPagerAdapter());
        viewPager.setCurrentItem(position, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Stored so that a view this fragment instance builds again opens at the page last
                // shown.
                position = page;
                reportPosition();
            }
        });
        // setCurrentItem above does not reach the listener, so the start page is reported here.
        reportPosition();
        return view;
    }

    private void reportPosition() {
        if (onSelectedListener != null) {
            // Adding one turns page 0 into 1; for example, the third picture reports 3.
            onSelectedListener.onSelected(position + 1);
        }
    }

    private class AlbumPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return arrPath.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView itself, so pages are compared by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tying Glide to this fragment makes the loads follow the fragment's lifecycle.
            Glide.with(AlbumFragment.this).load(arrPath.get(page)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            // The object is the ImageView returned by instantiateItem, so each page the pager lets
            // go is taken out of the container.
            container.removeView((View) object);
        }
    }

    public interface OnSelectedListener {
        void onSelected(int position);
    }
}
