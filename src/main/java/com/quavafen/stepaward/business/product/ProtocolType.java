package com.quavafen.stepaward.business.product;

/**
 * Paths of the web pages under the web host (NetworkParams.getWebUrl): the user agreement, the
 * privacy policy and the invite landing page (which the caller extends with "&code=...").
 */
public class ProtocolType {
    public static final String USER_PROTOCOL = "scenead_frontend_service/common?funid=1&appid=1";
    public static final String PRIVACY_PROTOCOL = "scenead_frontend_service/common?funid=2&appid=1";
    public static final String INVITE_PAGE = "scenead_frontend_service/common?funid=3&appid=1";
}
