/*
 * Turns a request failure into a short toast and reports whether it was a Volley error. The two
 * shorter overloads feed the three-argument one. That overload maps each Volley error type to a
 * string resource, falls back to a generic network message and shows the toast on the main thread.
 */
package com.obraren.vipgift.business.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.R;

public class NetErrorHandler {

    /**
     * 处理网络错误
     */
    public static boolean handleNetError(final Context context, Object error){
        // A non-Exception error becomes null, so only the generic tip can be shown and the result
        // is false.
        Exception exception = null;
        if (error != null && error instanceof Exception){
            exception = (Exception) error;
        }
        return handleNetError(context,exception,null);
    }

    public static boolean handleNetError(final Context context, Exception error){
        return handleNetError(context,error,null);
    }

    public static boolean handleNetError(final Context context, Exception error,String errorTip){
        //返回值
        boolean get = false;

        // No context means no toast and a false result.
        if(context == null){
            return false;
        }

        // For any VolleyError the caller's errorTip is replaced and the result is true; other
        // exceptions keep the caller's tip.
        if (error != null && error instanceof VolleyError) {
            //网络遇到问题
            if (error instanceof QuavafenServerError){
                QuavafenServerError myError = (QuavafenServerError) error;
                errorTip = myError.getMessage();
            }else if(error instanceof TimeoutError){
                errorTip = context.getString(R.string.network_error_timeout_tips);
            }else if (error instanceof ServerError){
                errorTip = context.getString(R.string.network_error_server_error_tips);
            }else if (error instanceof ParseError){
                errorTip = context.getString(R.string.network_error_parse_error_tips);
            }else if (error instanceof NetworkError){
                errorTip = context.getString(R.string.net_work_error);
            }else if (error instanceof AuthFailureError){
                errorTip = context.getString(R.string.net_work_error);
            }else{
                errorTip = context.getString(R.string.net_work_error);
            }
            get = true;
        }

        // A null or blank tip, such as an empty error message, falls back to the generic network
        // text.
        if(errorTip == null  || TextUtils.isEmpty(errorTip.trim())){
            errorTip = context.getString(R.string.net_work_error);
        }

        // Toasts are shown directly on the main thread and are posted there from any other thread.
        if(Looper.myLooper() == Looper.getMainLooper()){
            ToastUtils2.makeText(context,errorTip, Toast.LENGTH_SHORT).show();
        }else{
            final String text = errorTip;
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if(context != null){
                        ToastUtils2.makeText(context, text,Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }


        return get;
    }

}
