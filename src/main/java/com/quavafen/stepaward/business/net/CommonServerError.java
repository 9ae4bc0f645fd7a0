package com.quavafen.stepaward.business.net;

import com.android.volley.VolleyError;

/**
 * A failed step-app request: the server's code and message, or the network error behind it.
 */
public class CommonServerError extends VolleyError {

    public static final int CODE_NETWORK = -1;

    private final int code;

    public CommonServerError(int code, String message) {
        super(message);
        this.code = code;
    }

    public CommonServerError(VolleyError cause) {
        super(cause);
        this.code = CODE_NETWORK;
    }

    public int getCode() {
        return code;
    }

    /**
     * The server's message (or the network error's).
     */
    public String getMsg() {
        return getMessage();
    }

    @Override
    public String toString() {
        return "CommonServerError{code=" + code + ", message=" + getMessage() + "}";
    }
}
