/*
 * A text view that maps a treasure-box state code to one of four strings and hides itself for any
 * other code. It starts from the shared MineFragment.BOX_STATE. After that it follows
 * SignUpTreasureBoxEvent posts, which carry the new state, and HomeMessage posts, which make it
 * read the shared state again. It listens on the default EventBus only while attached to a window.
 */
package com.obraren.vipgift.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.mine.MineFragment;
import com.obraren.vipgift.main.mine.event.SignUpTreasureBoxEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The sign-up treasure box: shows which step of the box the user is at (sign up, signed up, open
 * the box, wait for the next box), or nothing.
 */
public class SignUpTreasureBoxView extends AppCompatTextView {

    public SignUpTreasureBoxView(Context context) {
        this(context, null);
    }

    public SignUpTreasureBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The state is applied in the constructor so the view is correct before any event arrives.
        showState(MineFragment.BOX_STATE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects registering the same subscriber twice, so the check guards against a
        // repeated attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from holding, and updating, a view that has left
        // the screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTreasureBoxEventEvent(SignUpTreasureBoxEvent event) {
        if (event != null) {
            showState(event.getWhat());
        }
    }

    /**
     * Any home message may follow a state change made elsewhere: shows the shared state again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(HomeMessage message) {
        showState(MineFragment.BOX_STATE);
    }

    /**
     * Any code outside the four cases hides the view and leaves its old text; a known code sets
     * the text and shows the view.
     */
    private void showState(int state) {
        int text;
        switch (state) {
            case MineFragment.BOX_STATE_SHOW_SIGN_UP:
                text = R.string.mine_box_sign_up;
                break;
            case MineFragment.BOX_STATE_SHOW_SIGNED_UP:
                text = R.string.mine_box_signed_up;
                break;
            case MineFragment.BOX_STATE_SHOW_OPEN_TREASURE:
                text = R.string.mine_box_open;
                break;
            case MineFragment.BOX_STATE_SHOW_WAIT_TREASURE:
                text = R.string.mine_box_wait;
                break;
            default:
                setVisibility(GONE);
                return;
        }
        setText(text);
        setVisibility(VISIBLE);
    }
}
