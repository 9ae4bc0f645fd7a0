/*
 * Feeds a RecyclerView from a list of invitees, one row each. Each row shows its 1-based rank,
 * nickname, coin reward and avatar. The adapter reads the list object it was given, so the owner
 * changes that list and then calls notifyDataSetChanged.
 */
package com.quavafen.stepaward.module.invite;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.drawable.GlideHelper;
import com.quavafen.stepaward.business.net.bean.invite.InviteInfoBean;

import java.util.List;

/**
 * 邀请列表Adapter
 *
 */
public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.InviteRecordHolder> {

    /**
     * The caller's list itself, read directly on every bind and count.
     */
    private List<InviteInfoBean.InviteListBean> mData;

    public InviteListAdapter(List<InviteInfoBean.InviteListBean> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public InviteRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invite_record, parent, false);
        return new InviteRecordHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InviteRecordHolder holder, int position) {
        InviteInfoBean.InviteListBean inviteListBean = mData.get(position);
        // Evaluated left to right as a number then a string, so position 2 shows "3", not "21".
        holder.serialView.setText(position + 1 + "");
        holder.nameView.setText(inviteListBean.getNickName());
        holder.rewardCoinView.setText(inviteListBean.getCoin() + "");
        // With no URL, the pending Glide load is cleared so a recycled row does not keep the
        // previous invitee's avatar.
        if(!TextUtils.isEmpty(inviteListBean.getAvatarUrl())){
            GlideHelper.updateImg(holder.itemView.getContext(),holder.avatarView, inviteListBean.getAvatarUrl());
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.avatarView);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the four row views once per inflated row, so binding only sets content.
     */
    class InviteRecordHolder extends RecyclerView.ViewHolder {
        TextView serialView;
        TextView nameView;
        TextView rewardCoinView;
        ImageView avatarView;

        public InviteRecordHolder(@NonNull View itemView) {
            super(itemView);
            avatarView=itemView.findViewById(R.id.iv_avatar);
            serialView = itemView.findViewById(R.id.tv_serial);
            nameView = itemView.findViewById(R.id.tv_name);
            rewardCoinView = itemView.findViewById(R.id.tv_reward_coin);
        }
    }
}
