/*
 * Volley request that sends a JsonResponse as a JSON text body and parses the reply back into a
 * JsonResponse. Volley's cache entry is taken from the response headers.
 */
package com.obraren.vipgift.business.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.obraren.vipgift.base.orderjson.JsonResponse;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class OrderJsonRequest extends JsonRequest<JsonResponse> {

	public OrderJsonRequest(String url, JsonResponse requestBody, Response.Listener<JsonResponse> listener,
			Response.ErrorListener errorListener) {
		// 无请求体时用 GET(0)，否则用 POST(1)
		this(requestBody == null ? 0 : 1, url, requestBody, listener, errorListener);
	}

	public OrderJsonRequest(int method, String url, JsonResponse requestBody, Response.Listener<JsonResponse> listener,
			Response.ErrorListener errorListener) {
		// A null body sends no content; otherwise the body is the request's toString() text.
		super(method, url, requestBody == null ? null : requestBody.toString(), listener, errorListener);
	}

	@Override
	protected Response<JsonResponse> parseNetworkResponse(NetworkResponse response) {
		try {
			String encoding = "utf-8";
			// The charset comes from the Content-Type header and falls back to utf-8 when none is
			// given.
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, encoding));
			// Malformed JSON makes the JsonResponse constructor throw, and that becomes a
			// ParseError for the error listener.
			return Response.success(new JsonResponse(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}
}
