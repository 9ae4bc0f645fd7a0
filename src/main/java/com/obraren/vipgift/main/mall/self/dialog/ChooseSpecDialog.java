/*
 * Shows a bottom sheet where the shopper picks one value for each spec key, sets a quantity and
 * submits. setData must run before the sheet is used. It stores the key list and SKU list, applies
 * the starting SKU and builds one ChooseSpecKeyLayout per key. Each pick updates the choose and
 * none flags in the shared key list, greys out values that no matching SKU allows, and rebuilds
 * the dash-joined id string. When that string equals a SKU id, the sheet applies that SKU's
 * minimum, stock, image and prices. The quantity buttons, submit and dismiss all read the same
 * count, canSubmit flag and id string, and they report outward through ChooseSpecListener.
 */
package com.obraren.vipgift.main.mall.self.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.view.RoundImageView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecKidBean;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecSkuBean;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecVidBean;
import com.obraren.vipgift.main.mall.self.view.ChooseSpecKeyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseSpecDialog extends Dialog {

    /**
     * Set through setChooseSpecDialogListener. Submit and a dismiss with a non-empty selection
     * both call it directly, so it must be set before the sheet is shown.
     */
    private ChooseSpecListener listener;
    private final Context context;

    public void setChooseSpecDialogListener(ChooseSpecListener listener) {
        this.listener = listener;
    }

    private ImageView closeButton;
    private RoundImageView productImage;
    private TextView finalPriceText;
    private TextView chosenSpecText;
    private TextView rebatePriceText;
    private FrameLayout specContainer;
    private NestedScrollView scrollView;
    private LinearLayout specLayout;
    private ImageView countDelButton;
    private TextView countText;
    private ImageView countAddButton;
    private TextView submitButton;
    private TextView redpackText;
    private TextView couponTipText, originalPriceText, couponPriceText;
    private LinearLayout couponLayout;

    /**
     * Stock and minimum purchase of the SKU last applied. The plus and minus buttons keep count
     * between them, and count is 0 while the selection cannot be submitted.
     */
    private long inventory;
    private long count;
    private int minimum;
    private List<SelfProductSpecKidBean> kidList;
    private List<SelfProductSpecSkuBean> skuList;

    /**
     * True when the applied SKU's stock covers its minimum. rebuildSelection sets it false when
     * the chosen ids match no SKU id.
     */
    private boolean canSubmit;
    /**
     * In rebate mode the minimum is forced to 1, both quantity buttons do nothing, and the
     * per-item rebate comes from rebateMoney capped by an app setting.
     */
    private boolean isRebateMode;
    private double couponPrice, rebateMoney;
    /**
     * The SKU passed to setData. It is re-applied when a partial pick leaves canSubmit false, and
     * loadProductImage writes each loaded image url into it.
     */
    private SelfProductSpecSkuBean selectedSku;

    /**
     * Joins value ids into the same form as SKU ids; for example, values 12 and 34 give "12-34".
     */
    private final String separator;
    /**
     * After rebuildSelection this holds the chosen value ids in key order, joined by the separator
     * with no trailing one. It is empty until something is picked. Submit, dismiss and
     * isAllSpecChosen all read it.
     */
    private StringBuilder selectedIdsBuilder;
    private StringBuilder selectedNamesBuilder;
    /**
     * Key row index mapped to its value layout, filled in row order by setData. The refresh loop
     * reads indices 0 to size minus 1.
     */
    private HashMap<Integer, ChooseSpecKeyLayout> keyLayouts;

    /**
     * kidList and skuList stay null until setData, so every method that reads them depends on
     * setData having run.
     */
    public ChooseSpecDialog(@NonNull Context context, boolean isRebateMode, double rebateMoney) {
        super(context, R.style.common_animation_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);//设置dialog显示的位置

        WindowManager.LayoutParams param = window.getAttributes();
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(param);//一切就绪后再设置属性

        setCanceledOnTouchOutside(false);//外部是否可点击 默认是true

        this.context = context;
        this.separator = "-";
        this.selectedIdsBuilder = new StringBuilder();
        this.selectedNamesBuilder = new StringBuilder();
        this.keyLayouts = new HashMap<>();
        this.isRebateMode = isRebateMode;
        this.rebateMoney = rebateMoney;

        View dialogView = View.inflate(this.context, R.layout.self_product_choose_spec_dialog, null);//对话框主体布局
        setContentView(dialogView);

        setCanceledOnTouchOutside(false);//点击外部不消失

        bindViews(dialogView);
        bindListeners();
    }

    /**
     * The window closes first. Then each chosen id is mapped back to its display value by scanning
     * every key's values, so ids "12-34" yield the value for 12, then the value for 34. With no
     * pick, the listener is not called.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        String chosenIdString = this.selectedIdsBuilder.toString();
        if (!TextUtils.isEmpty(chosenIdString)) {
            String[] chosenIds = chosenIdString.split(separator);
            List<String> chosenValues = new ArrayList<>();
            for (String id : chosenIds) {
                for (int i = 0; i < kidList.size(); i++) {
                    List<SelfProductSpecVidBean> vidList = kidList.get(i).getVidList();
                    for (int j = 0; j < vidList.size(); j++) {
                        if (id.equals(vidList.get(j).getVid()))
                            chosenValues.add(vidList.get(j).getV());
                    }
                }
            }
            listener.dismiss(chosenValues);
        }
    }

    /**
     * 绑定界面
     */
    private void bindViews(View dialogView) {
        closeButton = dialogView.findViewById(R.id.iv_close);
        productImage = dialogView.findViewById(R.id.riv_product_img);
        finalPriceText = dialogView.findViewById(R.id.tv_final_price);
        chosenSpecText = dialogView.findViewById(R.id.tv_has_choose);
        rebatePriceText = dialogView.findViewById(R.id.tv_rebate_price);
        specContainer = findViewById(R.id.fl_spec_container);
        scrollView = dialogView.findViewById(R.id.scrollView);
        specLayout = dialogView.findViewById(R.id.ll_spec_layout);
        countDelButton = dialogView.findViewById(R.id.iv_count_del);
        countText = dialogView.findViewById(R.id.tv_count);
        countAddButton = dialogView.findViewById(R.id.iv_count_add);
        submitButton = dialogView.findViewById(R.id.tv_submit);
        redpackText = dialogView.findViewById(R.id.tv_redpack);
        redpackText = findViewById(R.id.tv_redpack);
        couponTipText = findViewById(R.id.tv_coupon_tip);
        originalPriceText = findViewById(R.id.tv_original_price);
        couponLayout = findViewById(R.id.ll_coupon_layout);
        couponPriceText = findViewById(R.id.tv_coupon_price);

        //字体修改
        TextView textCountTip = dialogView.findViewById(R.id.tv_count_tip);
        TextStyleUtils.setTextRegular(textCountTip);
        TextView tvFinaPriceDesc = dialogView.findViewById(R.id.tv_final_price_description);
        TextStyleUtils.setTextRegular(tvFinaPriceDesc);
        TextStyleUtils.setTextRegular(finalPriceText);

        TextStyleUtils.setTextRegular(couponTipText);
    }

    /**
     * 设置监听器
     */
    private void bindListeners() {
        // Closing goes through the overridden dismiss, so the current selection is reported.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ChooseSpecDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Submit passes three gates in order: every key has a value, the stock covers the
                // minimum, and the count is above zero. Each failure shows its own toast.
                if (isAllSpecChosen()) {
                    if (canSubmit) {
                        // Stays empty when no SKU id equals the chosen id string. Otherwise it
                        // takes the first matching SKU's source id.
                        String sourceId = "";
                        for (int i = 0; i < skuList.size(); i++) {
                            if (selectedIdsBuilder.toString().equals(skuList.get(i).getId())) {
                                sourceId = skuList.get(i).getSourceId();
                                break;
                            }
                        }
                        if (count <= 0) {
                            ToastUtils2.showSingleToast(context, "当前商品没有库存");
                            // The click is recorded before this early return, because the shared
                            // tracking call at the end is skipped.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        listener.submit(sourceId, count);
                    } else {
                        ToastUtils2.showSingleToast(context, "当前商品没有库存");
                    }
                } else {
                    ToastUtils2.showSingleToast(context, "规格未选择");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Outside rebate mode, count drops by one but never below minimum. Minus greys out once
        // count reaches minimum, and plus lights up once count is below inventory. Example:
        // minimum 2, inventory 5, count 3 becomes 2, minus greys and plus lights.
        countDelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!isRebateMode) {
                    if (count > minimum) {
                        count--;
                        countText.setText(String.valueOf(count));
                        if (count == minimum) {
                            countDelButton.setBackgroundResource(R.drawable.self_product_unchoose_del);
                        }
                        if (count < inventory) {
                            countAddButton.setBackgroundResource(R.drawable.self_product_choose_add);
                        }
                    } else {
                        ToastUtils2.showSingleToast(context, "当前已是最低购买数量");
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Outside rebate mode, count rises only after every key has a value and stops at
        // inventory. Reaching inventory greys plus, and passing minimum lights minus.
        countAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!isRebateMode) {
                    if (isAllSpecChosen()) {
                        if (count < inventory) {
                            count++;
                            countText.setText(String.valueOf(count));
                            if (count == inventory) {
                                countAddButton.setBackgroundResource(R.drawable.self_product_unchoose_add);
                            }
                            if (count > minimum) {
                                countDelButton.setBackgroundResource(R.drawable.self_product_choose_del);
                            }
                        } else {
                            ToastUtils2.showSingleToast(context, "剩余库存不足");
                        }
                    } else {
                        ToastUtils2.showSingleToast(context, "规格未选择");
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置对话框数据
     */
    public void setData(SelfProductSpecSkuBean selectedSku, final List<SelfProductSpecKidBean> kidList, List<SelfProductSpecSkuBean> skuList) {
        // selectedSku must be non-null. couponPrice is read once here, so every SKU applied later
        // shows this SKU's coupon. When the SKU has no rebate-redpack bean, the redpack text keeps
        // its layout state.
        this.selectedSku = selectedSku;
        this.couponPrice = this.selectedSku.getCouponPrice();
        RebateRedpacksBean rebateRedpacksBean = this.selectedSku.getRebateRedpacksBean();
        if (null != rebateRedpacksBean) {
            String shortFyName = rebateRedpacksBean.getRedpackShortName();
            if (TextUtils.isEmpty(shortFyName)) {
                redpackText.setVisibility(View.GONE);
            } else {
                redpackText.setText(shortFyName);
                redpackText.setVisibility(View.VISIBLE);
            }
        }

        this.kidList = kidList;
        // With no keys the sheet sells a single variant. The canSubmit set here is overwritten by
        // applySku just below, which recomputes it from that SKU's stock.
        if (this.kidList.size() > 0) {
            chosenSpecText.setText("请选择规格");
            updateContainerHeight(false);                    //规格容器高度，350dp
        } else {
            canSubmit = true;
            chosenSpecText.setText("请直接购买");
            updateContainerHeight(true);                   //规格容器高度，90dp
        }
        this.skuList = skuList;

        // Fills the count, image and prices before any row exists, so the sheet shows the starting
        // SKU until a pick changes it.
        applySku(selectedSku);

        // These parameter objects are shared by every row: each key's container gets keyParams,
        // each key title gets tvParams, and each value grid gets valueParams.
        ViewGroup.LayoutParams keyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        tvParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.cpt_24dp), 0, 0);
        ViewGroup.LayoutParams valueParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Same object as valueParams, so the 13dp top margin set here applies to every value grid.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) valueParams;
        layoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.cpt_13dp), 0, 0);

        // 移除规格布局上所有的子view
        specLayout.removeAllViews();

        for (int i = 0; i < this.kidList.size(); i++) {
            SelfProductSpecKidBean k = this.kidList.get(i);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(keyParams);

            //添加tv   类似颜色
            TextView tvK = new TextView(context);
            tvK.setText(k.getK());
            tvK.setTextColor(Color.parseColor("#080A1E"));
            tvK.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tvK.setLayoutParams(tvParams);
            tvK.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.cpt_4dp), 0, 0, 0);
            TextStyleUtils.setTextRegular(tvK);

            final ChooseSpecKeyLayout chooseSpecKeyLayout = new ChooseSpecKeyLayout(context);
            chooseSpecKeyLayout.setLayoutParams(valueParams);
            chooseSpecKeyLayout.setItemList(k.getVidList());        //添加规格的名
            // Captured as final so the listener and the map both use this row's index.
            final int position = i;
            chooseSpecKeyLayout.setChooseListener(position, new ChooseSpecKeyLayout.ChooseListener() {
                @Override
                public void hasKeyChoose(int row, int col) {
                    // Reads the field, not the setData argument, so picks always act on the key
                    // list currently stored.
                    List<SelfProductSpecKidBean> kidList = ChooseSpecDialog.this.kidList;
                    ChooseSpecKeyLayout layout = keyLayouts.get(row);
                    if (layout != null) {
                        // Single choice per key: only the tapped column stays chosen in this row.
                        for (int i = 0; i < kidList.get(row).getVidList().size(); i++) {
                            if (i == col) {
                                kidList.get(row).getVidList().get(i).setChoose(true);
                            } else {
                                kidList.get(row).getVidList().get(i).setChoose(false);
                            }
                        }
                        // Greys out values in the other keys that no SKU allows alongside this
                        // pick, and clears their choice.
                        refreshAvailability(row, col);

                        // Pushes every row's updated flags back to its layout so greyed and
                        // cleared values show.
                        for (int i = 0; i < keyLayouts.size(); i++) {
                            ChooseSpecKeyLayout chooseSpecKeyLayoutTemp = keyLayouts.get(i);
                            if (chooseSpecKeyLayoutTemp != null) {
                                chooseSpecKeyLayoutTemp.setItemList(kidList.get(i).getVidList());
                            }
                        }
                        rebuildSelection();
                        // Runs only while some key is still unchosen and canSubmit ended false. It
                        // re-applies the SKU passed to setData, which
                        // also recomputes canSubmit; submit is still gated by isAllSpecChosen.
                        if (!canSubmit && !isAllSpecChosen()) applySku(ChooseSpecDialog.this.selectedSku);
                        // Every pick resets the quantity: to the minimum when the selection can be
                        // submitted, otherwise to 0.
                        refreshCountState();
                    }
                }
            });
            keyLayouts.put(position, chooseSpecKeyLayout);

            linearLayout.addView(tvK);//类似颜色，加到父布局中
            linearLayout.addView(chooseSpecKeyLayout);//规格数列表，加到父布局中
            specLayout.addView(linearLayout);
        }
        // With exactly one key that has exactly one value, that value is chosen for the shopper.
        if (this.kidList.size() == 1 && this.kidList.get(0).getVidList().size() == 1) {
            ChooseSpecKeyLayout layout = keyLayouts.get(0);
            if (layout != null) layout.chooseTheOnlyOne();
        }
    }

    //规格容器高度的设置
    private void updateContainerHeight(boolean isNoSpecChoose) {
        // 90dp when there are no keys, 350dp otherwise. When the container has no layout params
        // yet, new ones are created before the height is set.
        int height = isNoSpecChoose
                ? context.getResources().getDimensionPixelOffset(R.dimen.cpt_90dp)
                : context.getResources().getDimensionPixelOffset(R.dimen.cpt_350dp);
        ViewGroup.LayoutParams specLayoutParams = specContainer.getLayoutParams();
        if (specLayoutParams == null) {
            specLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        specLayoutParams.height = height;
        specContainer.setLayoutParams(specLayoutParams);
    }

    /**
     * Resets count after a pick. When the selection can't be submitted, count becomes 0 and plus
     * greys. Otherwise count becomes minimum, and plus greys when that already equals stock or in
     * rebate mode. Minus always greys because count starts at its floor. Example: minimum 1, stock
     * 1 gives count 1 with both buttons grey.
     */
    private void refreshCountState() {
        if (!canSubmit) {
            count = 0;
            countAddButton.setBackgroundResource(R.drawable.self_product_unchoose_add);
        } else {
            count = minimum;
            if (count == inventory) {
                countAddButton.setBackgroundResource(R.drawable.self_product_unchoose_add);
            } else if (isRebateMode) {
                countAddButton.setBackgroundResource(R.drawable.self_product_unchoose_add);
            } else {
                countAddButton.setBackgroundResource(R.drawable.self_product_choose_add);
            }
        }
        countDelButton.setBackgroundResource(R.drawable.self_product_unchoose_del);
        countText.setText(String.valueOf(count));
    }

    //判断是否全部选中了
    private boolean isAllSpecChosen() {
        // Counts the dash-separated ids against the number of keys. Example: with three keys,
        // "12-34" gives 2, so the check fails. With no keys it always passes.
        if (kidList.size() > 0) {
            if (TextUtils.isEmpty(selectedIdsBuilder)) {
                return false;
            }
            String chosenSpecs[] = selectedIdsBuilder.toString().split(separator);
            return chosenSpecs.length == kidList.size();
        }
        return true;
    }

    /**
     * Clears both builders, then collects each chosen value id and name in key order.
     */
    private void rebuildSelection() {
        selectedIdsBuilder.delete(0, selectedIdsBuilder.length());
        selectedNamesBuilder.delete(0, selectedNamesBuilder.length());

        for (int i = 0; i < kidList.size(); i++) {
            List<SelfProductSpecVidBean> vidList = kidList.get(i).getVidList();
            for (int j = 0; j < vidList.size(); j++) {
                if (vidList.get(j).isChoose()) {
                    selectedIdsBuilder.append(vidList.get(j).getVid()).append(separator);
                    selectedNamesBuilder.append(vidList.get(j).getV()).append("，");
                }
            }
        }
        // Drops the trailing comma and separator before display and matching. Example: choosing 12
        // named 红 and 34 named L gives the label 已选：红，L and the ids "12-34".
        if (selectedNamesBuilder.toString().endsWith("，")) {
            selectedNamesBuilder.deleteCharAt(selectedNamesBuilder.length() - 1);
        }
        chosenSpecText.setText("已选：" + selectedNamesBuilder.toString());

        if (selectedIdsBuilder.toString().endsWith(separator)) {
            selectedIdsBuilder.deleteCharAt(selectedIdsBuilder.length() - 1);
        }
        // An exact id match applies that SKU, which recomputes stock, count and prices. With no
        // match, canSubmit becomes false and the previous SKU's numbers stay on screen.
        for (int i = 0; i < skuList.size(); i++) {
            if (selectedIdsBuilder.toString().equals(skuList.get(i).getId())) {
                // 更新sku
                applySku(skuList.get(i));
                return;
            }
        }
        canSubmit = false;
    }

    //sku分析
    private void refreshAvailability(int row, int col) {
        // Only runs with two or more keys. The picked value becomes a positional pattern that is
        // matched against SKU ids as prefix "v-" for the first key, suffix "-v" for the last key
        // and substring "-v-" for middle keys.
        // With three keys, picking 34 in the middle row gives "-34-", which matches "12-34-56".
        if (kidList.size() > 1) {
            StringBuilder sb = new StringBuilder();
            if (row == 0) {
                sb.append(kidList.get(row).getVidList().get(col).getVid()).append(separator);
            } else if (row == kidList.size() - 1) {
                sb.append(separator).append(kidList.get(row).getVidList().get(col).getVid());
            } else {
                sb.append(separator).append(kidList.get(row).getVidList().get(col).getVid()).append(separator);
            }
            String selectedSpec = sb.toString();

            if (TextUtils.isEmpty(selectedSpec)) return;
            List<String> matchedSkuIdList = new ArrayList<>();
            String skuId;
            for (int i = 0; i < skuList.size(); i++) {
                skuId = skuList.get(i).getId();
                if (row == 0 ? skuId.startsWith(selectedSpec) : row == kidList.size() - 1 ? skuId.endsWith(selectedSpec) : skuId.contains(selectedSpec)) {
                    matchedSkuIdList.add(skuId);
                }
            }

            // The picked key's own values keep whatever availability flags they already had; only
            // the other keys are reset to unavailable here.
            for (int i = 0; i < kidList.size(); i++) {
                if (i != row) {
                    for (int j = 0; j < kidList.get(i).getVidList().size(); j++) {
                        // 初始化前都为不可用状态
                        kidList.get(i).getVidList().get(j).setNone(true);
                    }
                }
            }

            // Each matched id turns availability back on for the value found at each position,
            // except the picked key's. Example: a match of "12-34-56" after picking the middle key
            // re-enables 12 in the first key and 56 in the last.
            for (int i = 0; i < matchedSkuIdList.size(); i++) {
                String[] idTemps = matchedSkuIdList.get(i).split(separator);
                int sizeTemp;
                // Capping at the key count keeps the index inside kidList when an id has more
                // parts than there are keys. An id with fewer parts checks only the keys it
                // covers.
                if (idTemps.length > kidList.size()) {
                    sizeTemp = kidList.size();
                } else {
                    sizeTemp = idTemps.length;
                }
                for (int j = 0; j < sizeTemp; j++) {
                    if (j != row) {
                        for (int k = 0; k < kidList.get(j).getVidList().size(); k++) {
                            // 返回选择的id和可选的id相比
                            if (idTemps[j].equals(kidList.get(j).getVidList().get(k).getVid())) {
                                // 能够到这一步说明这是个可选状态
                                kidList.get(j).getVidList().get(k).setNone(false);
                            }
                        }
                    }
                }
            }
            // Any value still unavailable in any key loses its choice, so rebuildSelection drops
            // it from the id string.
            for (int i = 0; i < kidList.size(); i++) {
                for (int j = 0; j < kidList.get(i).getVidList().size(); j++) {
                    if (kidList.get(i).getVidList().get(j).isNone()) {
                        // 如果该规格是不可用状态,则取消其选中状态
                        kidList.get(i).getVidList().get(j).setChoose(false);
                    }
                }
            }
        }
    }

    private void applySku(SelfProductSpecSkuBean selectedSku) {
        // A minimum of 0 or less, or rebate mode, becomes 1. canSubmit compares stock with that
        // floor, and count starts at the floor even when stock is lower. Example: minimum 0, stock
        // 0 gives minimum 1, count 1 and canSubmit false.
        minimum = selectedSku.getMinimum();
        inventory = selectedSku.getInventory();
        if (isRebateMode || minimum <= 0) {
            minimum = 1;
        }
        canSubmit = inventory >= minimum;
        count = minimum;
        countText.setText(String.valueOf(count));
        if (!isRebateMode) {
            if (count >= inventory) {
                countAddButton.setBackgroundResource(R.drawable.self_product_unchoose_add);
            } else {
                countAddButton.setBackgroundResource(R.drawable.self_product_choose_add);
            }
        }

        loadProductImage(selectedSku.getImgUrl());

        // The per-item rebate is worked out here. In rebate mode it is rebateMoney when that lies
        // strictly between 0 and the app limit, otherwise the limit. Outside rebate mode it is the
        // SKU's own mall rebate. In both cases it is capped at the source price. Example:
        // rebateMoney 30 with limit 20 gives 20, and a source price of 15 lowers that to 15.
        double sourcePrice = selectedSku.getSourcePrice();
        double usableRebate;
        if (isRebateMode) {
            //判断是否超限
            int maxUsePrice = AppSettings.getInstance().getKeyAmountYouzan();
            if (rebateMoney > 0 && rebateMoney < maxUsePrice) {
                usableRebate = rebateMoney;
            } else {
                usableRebate = maxUsePrice;
            }
        } else usableRebate = selectedSku.getMallRebateMoney();
        if (usableRebate > 0 && usableRebate > sourcePrice) {
            usableRebate = sourcePrice;
        }
        finalPriceText.setText(NumberFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(sourcePrice));
        rebatePriceText.setText("每件返" + NumberFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(usableRebate) + "元");

        // With a positive coupon, the coupon row and a struck-through original price appear, and
        // the final price becomes source price minus coupon. Example: 5.0 is shown as 5元. With no
        // coupon, those views keep their layout state.
        if (couponPrice > 0) {
            //最终券后价
            couponTipText.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.VISIBLE);

            String couponPriceStr = String.valueOf(couponPrice);
            if (couponPriceStr.endsWith(".0")) {
                couponPriceStr = couponPriceStr.replace(".0", "");
            }
            couponPriceText.setText(couponPriceStr + "元");

            //原价字符串
            originalPriceText.setVisibility(View.VISIBLE);
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            String originalPriceNumberStr = "¥" + NumberFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(sourcePrice);
            originalPriceText.setText(originalPriceNumberStr);

            //显示最终券后价格
            finalPriceText.setText(NumberFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(sourcePrice - couponPrice));
        }
    }

    private void loadProductImage(String imgUrl) {
        // An empty url leaves the current picture in place. Glide shows the default drawable when
        // the load fails or the url resolves to null.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        selectedSku.setImgUrl(imgUrl);
        Glide.with(context)
                .load(imgUrl)
                .error(R.drawable.common_default_img)
                .fallback(R.drawable.common_default_img)
                .into(productImage);
    }

    public void updateInventory(String sourceId, long currentInventory) {
        // When fresh stock covers the minimum, the count jumps to the whole stock rather than the
        // minimum: minimum 1 and stock 7 give 7. Plus is greyed in both branches, and the
        // inventory field takes the fresh stock.
        inventory = currentInventory;
        if (currentInventory >= minimum) {
            canSubmit = true;
            count = currentInventory;
        } else {
            canSubmit = false;
            count = 0;
        }
        countText.setText(String.valueOf(count));
        // Minus greys out whenever the new count is at or below the minimum.
        if (count <= minimum) {
            countDelButton.setBackgroundResource(R.drawable.self_product_unchoose_del);
        }
        countAddButton.setBackgroundResource(R.drawable.self_product_unchoose_add);

        // Stores the fresh stock on the first SKU whose source id matches. sourceId must be
        // non-null because equals is called on it.
        for (int i = 0; i < skuList.size(); i++) {
            if (sourceId.equals(skuList.get(i).getSourceId())) {
                skuList.get(i).setInventory(currentInventory);
                break;
            }
        }
    }

    /**
     * submit receives the matched SKU's source id and the quantity. dismiss receives the display
     * names of the chosen values in key order.
     */
    public interface ChooseSpecListener {
        void submit(String sourceId, long count);

        void dismiss(List<String> selectedSpecs);
    }

}
