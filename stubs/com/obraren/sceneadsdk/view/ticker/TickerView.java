// Stand-in for SceneAdSdk's TickerView (a text view whose digits roll when changed): a plain TextView.
package com.obraren.sceneadsdk.view.ticker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TickerView extends AppCompatTextView {
    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
