/*
 * Message carrying a what code and an optional payload through BaseMessage; WHAT_HIDE_VIEW_RECORD
 * is the only code it defines.
 */
package com.obraren.vipgift.main.viewRecord;

import com.obraren.vipgift.business.message.BaseMessage;

public class ViewRecordMessage extends BaseMessage {
    public ViewRecordMessage(){}

    public ViewRecordMessage(int what) {
        super(what);
    }

    public static final int WHAT_HIDE_VIEW_RECORD = 1;

    public ViewRecordMessage(int what, Object object) {
        super(what, object);
    }
}
