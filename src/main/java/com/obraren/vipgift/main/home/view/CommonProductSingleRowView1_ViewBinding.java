/*
 * Connects the three invalid-state fields of CommonProductSingleRowView1 to views in its layout,
 * after the parent binding has filled the shared fields. It clears them again on unbind.
 */
package com.obraren.vipgift.main.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class CommonProductSingleRowView1_ViewBinding extends CommonProductSingleRowView_ViewBinding {
  private CommonProductSingleRowView1 target;

  @UiThread
  public CommonProductSingleRowView1_ViewBinding(CommonProductSingleRowView1 target) {
    this(target, target);
  }

  @UiThread
  public CommonProductSingleRowView1_ViewBinding(CommonProductSingleRowView1 target, View source) {
    // Parent fields are looked up first, in the same source view.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so layout _1 must
    // contain all three views.
    target.vValidContent = Utils.findRequiredViewAsType(source, R.id.v_valid_content, "field 'vValidContent'", ViewGroup.class);
    target.ivIconInvalidTag = Utils.findRequiredViewAsType(source, R.id.iv_icon_invalid_tag, "field 'ivIconInvalidTag'", ImageView.class);
    target.tvInvalidDesc = Utils.findRequiredViewAsType(source, R.id.tv_invalid_desc, "field 'tvInvalidDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonProductSingleRowView1 target = this.target;
    // Bindings can be cleared only once; a second call throws. These fields are cleared before the
    // parent clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vValidContent = null;
    target.ivIconInvalidTag = null;
    target.tvInvalidDesc = null;

    super.unbind();
  }
}
