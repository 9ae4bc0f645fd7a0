/*
 * Lazily builds and caches three shared Volley queues over OkHttp, each with a Stetho network
 * interceptor. The plain queue uses Volley's default setup. The other two come from
 * getAsynRequeQueueRespond, which gives each its own worker count, a disk cache under volley_asyn
 * and a serial background executor for delivering responses. In debug builds it also adds a Chuck
 * interceptor. Each getter is synchronized, so concurrent first calls create only one queue.
 */
package com.obraren.vipgift.business.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.obraren.vipgift.base.net.OkHttpStack;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.utils.AppHelper;

import java.io.File;

import okhttp3.OkHttpClient;

public class RequestQueues {

	private RequestQueues() {

	}

	private static RequestQueue requestQueue;
	private static RequestQueue respondQueue;
	private static RequestQueue dataCollectionQueue;

	/**
	 * 创建全局唯一的请求队列
	 * 
	 */
	public static synchronized RequestQueue getRequestQueue(Context context) {

		if (requestQueue == null) {
			OkHttpClient okHttpClient = new OkHttpClient.Builder()
					.addNetworkInterceptor(new StethoInterceptor())
					.build();
			requestQueue = Volley.newRequestQueue(context, new OkHttpStack(okHttpClient));
		}

		return requestQueue;
	}

	/**
	 * 创建全局唯一的异步响应的请求队列
	 * 
	 */
	public static synchronized RequestQueue getRequeQueueRespondInAsyn(Context context) {
		int cpuCount = Runtime.getRuntime().availableProcessors();

		if (respondQueue == null) {
			// The queue gets at least two workers; with 8 processors this gives max(2, 7) = 7.
			respondQueue = getAsynRequeQueueRespond(context, Math.max(2, cpuCount - 1));
		}

		return respondQueue;
	}
	
	/**
	 * 获取数据收集的queue
	 */
	public static synchronized RequestQueue getReqQueueForDataCollection() {
		int cpuCount = Runtime.getRuntime().availableProcessors();
		
		// Workers are clamped to the range 1 to 4. For example, 8 processors give min(4, 7) = 4,
		// and one processor gives max(1, 0) = 1.
		if (dataCollectionQueue == null) {
			Context context = AppHelper.getApplicationContext();
			// 至少保留一个线程，最多4个
			dataCollectionQueue = getAsynRequeQueueRespond(context, Math.max(1, Math.min(4, cpuCount - 1)));
		}
		
		return dataCollectionQueue;
	}

	/**
	 * 创建异步响应请求队列
	 * 在调试模式下会在{@link ChuckNotifier}中增加http拦截器
	 * 
	 * @param threadCount
	 *            响应线程数
	 */
	public static RequestQueue getAsynRequeQueueRespond(Context context, int threadCount) {
		// This method does not cache its result: every call creates and starts a new queue, and
		// all such queues share this cache directory.
		File cacheDir = new File(context.getCacheDir(), "volley_asyn");
		
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.addNetworkInterceptor(new StethoInterceptor());
		
		if(DebugConfig.isDebug()) {
			builder.addInterceptor(ChuckNotifier.getInstance(context.getApplicationContext()).chuckInterceptor());
		}
		
		OkHttpClient okHttpClient = builder.build();

		DiskBasedCache diskBasedCache = new DiskBasedCache(cacheDir);
		OkHttpStack okHttpStack = new OkHttpStack(okHttpClient);
		BasicNetwork basicNetwork = new BasicNetwork(okHttpStack);
		
		// Responses are handed to AsyncTask.SERIAL_EXECUTOR, so listeners run off the main thread,
		// one at a time.
		RequestQueue queue = new RequestQueue(diskBasedCache, basicNetwork, threadCount,
				new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));

		queue.start();
		
		return queue;
	}
	
}
