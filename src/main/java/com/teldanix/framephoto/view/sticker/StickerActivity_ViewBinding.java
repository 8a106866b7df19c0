/*
 * Binds StickerActivity's back button: the constructor finds the view with id btn_back under a
 * source view (by default the window's decor view) and stores it in btnBack. unbind releases that
 * field and the held activity, and a second call throws.
 */
package com.teldanix.framephoto.view.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.framephoto.R;

/**
 * Fills StickerActivity's view field by id, and clears it again in unbind.
 */
public class StickerActivity_ViewBinding implements Unbinder {
  private StickerActivity target;

  @UiThread
  public StickerActivity_ViewBinding(StickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StickerActivity_ViewBinding(StickerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under source or it is not an
    // ImageView, so btnBack is set once construction returns.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
  }
}
