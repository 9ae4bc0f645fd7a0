// Stand-in for the Youzan SDK's payment result (status 1 = paid).
package com.youzan.androidsdk.model.trade;

public class TradePayFinishedModel {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
