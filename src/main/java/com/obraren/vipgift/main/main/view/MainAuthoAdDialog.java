/*
 * A text view showing the new-user coin count from AppSettings, hidden when the count is zero or
 * less. It refreshes once on attach and again on each sticky EmptyEvent it receives while
 * attached.
 */
package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.obraren.vipgift.business.message.EmptyEvent;
import com.obraren.vipgift.business.utils.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The new-user gold line of the agreement layer: shows how many coins a new user gets, updated
 * whenever AppSettings stores a new count (sticky EmptyEvent).
 */
public class MainAuthoAdDialog extends AppCompatTextView {

    public MainAuthoAdDialog(Context context) {
        this(context, null);
    }

    public MainAuthoAdDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reading the count directly keeps the text right even when no sticky event exists;
        // registering may already deliver one, so the text can refresh twice.
        newUserGoldCount(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event is never read and only triggers a fresh read, which is why passing null works.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void newUserGoldCount(EmptyEvent event) {
        int count = AppSettings.getInstance().getNewUserGoldCount();
        // Example: a count of 50 gives "新人专享 50 金币" and VISIBLE, while 0 gives empty text and
        // GONE.
        setText(count > 0 ? "新人专享 " + count + " 金币" : "");
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
