/*
 * Binds MenuActivity's six view fields through Butter Knife. The one-argument constructor searches
 * under the window's decor view, and the two-argument one searches under any root it is given.
 * unbind nulls both the fields and the stored target, so a second call to unbind throws.
 */
package com.teldanix.framephoto.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.framephoto.R;

/**
 * Fills MenuActivity's view fields by id, and clears them again in unbind.
 */
public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // Searching from the decor view covers everything in the activity's window, so the ids of the
    // content layout it has set can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type; the quoted field description is what the
    // error names when the id is absent or the type differs.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.btnCard = Utils.findRequiredViewAsType(source, R.id.btn_card, "field 'btnCard'", CardView.class);
    target.btnFreeCollect = Utils.findRequiredViewAsType(source, R.id.btn_freecollect, "field 'btnFreeCollect'", CardView.class);
    target.btnMyCollect = Utils.findRequiredViewAsType(source, R.id.btn_mycollect, "field 'btnMyCollect'", CardView.class);
    target.btnRateApp = Utils.findRequiredViewAsType(source, R.id.btn_rateapp, "field 'btnRateApp'", CardView.class);
    target.frameUnit = Utils.findRequiredViewAsType(source, R.id.layout_unit, "field 'frameUnit'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    // Setting target to null here makes unbind one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.btnCard = null;
    target.btnFreeCollect = null;
    target.btnMyCollect = null;
    target.btnRateApp = null;
    target.frameUnit = null;
  }
}
