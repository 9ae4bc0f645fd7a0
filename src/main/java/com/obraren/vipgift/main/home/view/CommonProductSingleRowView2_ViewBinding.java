/*
 * Binds the under-title text and the three invalid-state views of CommonProductSingleRowView2 on
 * top of the parent binding. On unbind it clears them before the parent clears its own fields.
 */
package com.obraren.vipgift.main.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class CommonProductSingleRowView2_ViewBinding extends CommonProductSingleRowView_ViewBinding {
  private CommonProductSingleRowView2 target;

  @UiThread
  public CommonProductSingleRowView2_ViewBinding(CommonProductSingleRowView2 target) {
    this(target, target);
  }

  @UiThread
  public CommonProductSingleRowView2_ViewBinding(CommonProductSingleRowView2 target, View source) {
    // Parent fields are bound first, from the same source view.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so layout _2 must
    // contain all four views.
    target.tvUnderTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_under_title_desc, "field 'tvUnderTitleDesc'", TextView.class);
    target.vValidContent = Utils.findRequiredViewAsType(source, R.id.v_valid_content, "field 'vValidContent'", ViewGroup.class);
    target.ivIconInvalidTag = Utils.findRequiredViewAsType(source, R.id.iv_icon_invalid_tag, "field 'ivIconInvalidTag'", ImageView.class);
    target.tvInvalidDesc = Utils.findRequiredViewAsType(source, R.id.tv_invalid_desc, "field 'tvInvalidDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonProductSingleRowView2 target = this.target;
    // Clearing a second time is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnderTitleDesc = null;
    target.vValidContent = null;
    target.ivIconInvalidTag = null;
    target.tvInvalidDesc = null;

    super.unbind();
  }
}
