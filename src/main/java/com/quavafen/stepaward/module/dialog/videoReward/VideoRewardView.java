/*
 * Lets the presenter tell the video reward screen that its request is done.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import com.quavafen.stepaward.business.activity.BaseView;

public interface VideoRewardView  extends BaseView {

	void finishAddCoin();
}
