/*
 * Fills FreeCollectActivity's view fields by looking up each id under a source view and checking
 * its type. unbind clears them again. The one-argument constructor searches the window's decor
 * view, so it only finds these views once the activity's content view has been set. One instance
 * can be unbound only once.
 */
package com.teldanix.framephoto.view.freecollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.framephoto.R;

public class FreeCollectActivity_ViewBinding implements Unbinder {
  private FreeCollectActivity target;

  @UiThread
  public FreeCollectActivity_ViewBinding(FreeCollectActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeCollectActivity_ViewBinding(FreeCollectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.frameCenter = Utils.findRequiredViewAsType(source, R.id.frm_center, "field 'frameCenter'", FrameLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvOpacity = Utils.findRequiredViewAsType(source, R.id.tv_opacity, "field 'tvOpacity'", TextView.class);
    target.viewImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'viewImage'", ImageView.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
    target.rlOpacity = Utils.findRequiredViewAsType(source, R.id.rl_opacity, "field 'rlOpacity'", RelativeLayout.class);
    target.recyclerBackground = Utils.findRequiredViewAsType(source, R.id.recycler_background, "field 'recyclerBackground'", RecyclerView.class);
    target.mainFreeCollect = Utils.findRequiredViewAsType(source, R.id.main_free_collect, "field 'mainFreeCollect'", RelativeLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top_free_collect, "field 'layoutTop'", FrameLayout.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeCollectActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so nothing bound here
    // outlives the view hierarchy.
    target.frameCenter = null;
    target.seekbar = null;
    target.tvOpacity = null;
    target.viewImage = null;
    target.rlBackground = null;
    target.rlOpacity = null;
    target.recyclerBackground = null;
    target.mainFreeCollect = null;
    target.layoutTop = null;
    target.ivHand = null;
  }
}
