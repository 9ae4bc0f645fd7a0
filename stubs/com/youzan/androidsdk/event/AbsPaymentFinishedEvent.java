// Stand-in for the Youzan SDK's event AbsPaymentFinishedEvent: a shop payment finished.
package com.youzan.androidsdk.event;

import android.content.Context;
import com.youzan.androidsdk.model.trade.TradePayFinishedModel;

public abstract class AbsPaymentFinishedEvent implements Event {
    public abstract void call(Context context, TradePayFinishedModel model);
}
