/*
 * Thrown by ApiRequest.parseAnswer when status is not 1; errorListener can cast to it and read
 * getStatus, which is 0 when status was missing.
 */
package com.obraren.vipgift.business.net;

import com.android.volley.VolleyError;

/**
 * 服务器应答了，但业务结果是失败：带服务器给的状态码和提示语
 */
public class QuavafenServerError extends VolleyError {

    private final int status;

    public QuavafenServerError(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
