package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.event.SendRedEnvelopeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The new-user red envelope in the goods flow: a tap asks the page to send it to the balance.
 */
public class HomeFlowOneRedEnvelopeHolder extends RecyclerView.ViewHolder {

    public HomeFlowOneRedEnvelopeHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.btn_red_envelope_get).setOnClickListener(v ->
                EventBus.getDefault().post(new SendRedEnvelopeEvent()));
    }
}
