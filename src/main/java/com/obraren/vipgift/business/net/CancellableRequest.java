/*
 * Wraps a Volley request so callers can cancel one request, a list of them, or a possibly null
 * wrapper. The static forms catch and print any exception, while the instance form calls straight
 * through to the request.
 */
package com.obraren.vipgift.business.net;

import com.android.volley.Request;

import java.util.List;

public class CancellableRequest {
	
	private final Request request;

	public CancellableRequest(Request request) {
		this.request = request;
	}
	
	public static CancellableRequest newInstance(Request request) {
		return new CancellableRequest(request);
	}
	
	public static void cancel(List<CancellableRequest> requests) {
		for(CancellableRequest item : requests) {
			cancel(item);
		}
	}
	
	public static void cancel(CancellableRequest request) {
		try {
			if(request != null) {
				request.cancel();
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void cancel() {
		request.cancel();
	}

}
