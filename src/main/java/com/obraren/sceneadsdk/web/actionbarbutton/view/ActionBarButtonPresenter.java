/*
 * Builds the buttons in a web page's action bar and runs each button's JavaScript in the attached
 * DWebView when it is tapped. setButtons either inflates one view per button into the container,
 * or, for a more-type list, a single more button whose tap opens an ActionBarMorePopup filled with
 * the same list. Both paths report taps to onButtonClick by list position. onButtonClick runs the
 * script and, in more mode, hides the more button's red point once the list reports none. After
 * clean, taps run no script.
 */
package com.obraren.sceneadsdk.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonBean;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonList;
import com.obraren.sceneadsdk.web.JsBridgeHelper;

import wendu.dsbridge.DWebView;

public class ActionBarButtonPresenter implements OnButtonClickListener {

    /**
     * Replaced on every setButtons call; both click paths index into it.
     */
    public Context mContext;
    public ActionBarButtonList mList;
    private DWebView webView;
    private LinearLayout buttonContainer;
    /**
     * Created for the first more-type list and reused for later ones until clean releases it.
     */
    private ActionBarMorePopup morePopup;

    public ActionBarButtonPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 设置按钮
     */
    public void setButtons(final ActionBarButtonList buttonList, LinearLayout buttonsContainer, DWebView webView) {
        this.mList = buttonList;
        this.webView = webView;
        buttonContainer = buttonsContainer;
        // Old buttons are removed first, so repeated calls replace the bar instead of adding to
        // it.
        buttonContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(mContext);

        //            动态增加按钮view
        if (!buttonList.isMoreType()) {
            // Counts views in the order of getButtons, so each view's tag equals its index in
            // mList.
            int buttonIndex = 0;
            for (ActionBarButtonBean button : buttonList.getButtons()) {
                RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.scenesdk_webview_action_bar_button, null);
                // The view is attached before its content is set. Type 1 shows src as text, type 0
                // loads src as an image, and any other type shows the src image together with
                // getText in text2.
                buttonContainer.addView(view);

                //                    设置文字
                if (button.getType() == 1) {
                    TextView text = view.findViewById(R.id.text);
                    text.setText(button.getSrc());
                    text.setVisibility(View.VISIBLE);
                } else if (button.getType() == 0) {
                    //                    设置图片
                    ImageView imageView = view.findViewById(R.id.icon);
                    ImageLoader.getInstance().displayImage(button.getSrc(), imageView);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    //                    设置图片和文字
                    ImageView imageView = view.findViewById(R.id.icon);
                    TextView text = view.findViewById(R.id.text2);
                    ImageLoader.getInstance().displayImage(button.getSrc(), imageView);
                    imageView.setVisibility(View.VISIBLE);
                    text.setText(button.getText());
                    text.setVisibility(View.VISIBLE);
                }

                //                    是否显示红点
                if (button.hasRedPoint()) {
                    view.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }

                //                    设置按钮点击事件
                view.setTag(buttonIndex);
                // The tag holds the index that is read back on click, so one listener class serves
                // every button.
                view.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {

                        // The script runs first, and then the bean's red point is cleared in both
                        // the data and the view.
                        final int position = (Integer) v.getTag();
                        onButtonClick(position);

                        //                        隐藏红点
                        final ActionBarButtonBean bean = mList.getButtons().get(position);
                        if (bean.hasRedPoint()) {
                            bean.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                buttonIndex++;
            }
        } else {
            //                更多buttons，显示整个更多的视图
            final RelativeLayout moreLayout = (RelativeLayout) inflater.inflate(R.layout.scenesdk_webview_action_bar_button_more, null);
            // In more mode this is the container's only child, which onButtonClick relies on as
            // child 0 when hiding its red point.
            buttonContainer.addView(moreLayout);

            //                是否显示红点
            if (buttonList.hasRedpoint()) {
                moreLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            //                设置弹出界面
            if (morePopup == null) {
                morePopup = new ActionBarMorePopup(mContext);
            }
            //                设置数据
            morePopup.setData(buttonList.getButtons(), this);

            //                设置点击事件
            moreLayout.setOnClickListener(new View.OnClickListener() {
                // The popup opens under the more button, shifted left by its own width less 30% of
                // the button width. For example, a 300 px popup and a 100 px button give xoff
                // -270, so the popup's right edge sits 30 px into the button.
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    //                设置窗口
                    morePopup.showAsDropDown(moreLayout, -morePopup.getWidth()+ ((int)(moreLayout.getWidth() * 0.3f)), 0);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onButtonClick(int position) {

        // Before a web view is set, or after clean, a tap does nothing here.
        if (webView == null) {
            return;
        }

        // position must be a valid index into mList; a null entry there is skipped.
        if (mList.getButtons().get(position) == null) {
            return;
        }

        // The bean's script is prefixed with "javascript:" and handed to JsBridgeHelper for this
        // web view.
        ActionBarButtonBean bean = mList.getButtons().get(position);

        //        执行function
        JsBridgeHelper.evaluateJavascript(webView, "javascript:" + bean.getJavascript());

        //        如果是更多类型，且已没有红点，则隐藏更多按钮的红点
        if (mList.isMoreType()) {
            // Popup rows clear their bean's red point before calling here, so hasRedpoint already
            // reflects that tap.
            if (!mList.hasRedpoint()) {
                buttonContainer.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * mList is left as it is; the popup's clean only drops its listener.
     */
    public void clean() {
        webView = null;
        buttonContainer = null;
        if (morePopup != null) {
            morePopup.clean();
            morePopup = null;
        }
    }
}
