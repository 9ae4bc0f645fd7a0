// Stand-in for the Youzan SDK's YouzanToken: the shop sign-in the app gets from its server, as JSON with
// "access_token", "cookie_key" and "cookie_value".
package com.youzan.androidsdk;

import org.json.JSONException;
import org.json.JSONObject;

public class YouzanToken {
    private final String accessToken;
    private final String cookieKey;
    private final String cookieValue;

    public YouzanToken(JSONObject json) throws JSONException {
        accessToken = json.getString("access_token");
        cookieKey = json.optString("cookie_key");
        cookieValue = json.optString("cookie_value");
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }
}
