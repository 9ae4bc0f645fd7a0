/*
 * Carries a dialog type string and a JSON payload; unlike the BaseEvent subclasses it has no what
 * code, and both fields stay null until set.
 */
package com.quavafen.stepaward.business.event;

import org.json.JSONObject;

public class DialogEvent {
    private String dialogType;
    private JSONObject data;

    public String getDialogType() {
        return dialogType;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
