package com.teldanix.framephoto.view.sticker;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The "Love" page: a grid of the stickers bundled in assets/sticker. A tap hands the bare file
 * name to the activity (OnStickerClick), which returns it with "Select" 0.
 */
public class FragStickOne extends Fragment {

    public static FragStickOne newInstance() {
        return new FragStickOne();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList<String> names = new ArrayList<>();
        try {
            names.addAll(Arrays.asList(getContext().getAssets().list("sticker")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return FragStickTwo.createGrid(this, inflater, container, "file:///android_asset/sticker/", names, "");
    }
}
