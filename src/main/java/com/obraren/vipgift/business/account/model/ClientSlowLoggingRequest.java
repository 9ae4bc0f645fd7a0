/*
 * Request body that carries the slow-log data as a JSON object in a public field, filled by the
 * constructor.
 */
package com.obraren.vipgift.business.account.model;

import org.json.JSONObject;

/**
 * 客户端慢日志上报（14001）的请求内容。
 */
public class ClientSlowLoggingRequest {

    /** 慢日志数据 */
    public JSONObject clientSlowLogDto;

    public ClientSlowLoggingRequest(JSONObject clientSlowLogDto) {
        this.clientSlowLogDto = clientSlowLogDto;
    }
}
