/*
 * An AsyncTask that posts one string map to a fixed URL through RequestHelper.post on a background
 * thread and reports back through a ResponseCallback. onStart runs before the work. onFinish runs
 * after completion or cancellation. onSuccess or onFailure is chosen from the result code. The
 * three static executors are public pools that callers can pass to executeOnExecutor, since the
 * task never picks one itself.
 */
package com.android.xlw.singlepay.sdk.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.xlw.singlepay.sdk.net.RequestHelper.RequestResult;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestTask extends AsyncTask<Map<String, String>, Object, RequestResult> {
    private Context context;
    private ResponseCallback callback;
    private String url;

    public static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor(); //线程池------只有一个线程,可以保证所有任务被按照指定顺序执行
    public static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(7); //线程池------线程的数目是一定的
    public static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();//线程池-----可以根据实际情况调整线程数量

    public RequestTask(Context context, String url, ResponseCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }


    @SuppressWarnings("unchecked")
    @Override
    protected RequestResult doInBackground(Map<String, String>... params) {
        // Only the first map is used, so calling execute with no argument throws
        // ArrayIndexOutOfBoundsException.
        Map<String, String> map = params[0];
        return sendRequest(map);
    }


    protected RequestResult sendRequest(Map<String, String>... params) {
        Map<String, String> map = params[0];
        return RequestHelper.post(context, map, url);
    }

    protected void handleResult(RequestResult result) {
        super.onPostExecute(result);
        if (callback != null) {
            // onFinish fires before onSuccess or onFailure, so a callback sees the finish first.
            callback.onFinish();
        }
        // The result must not be null, since getCode() is called on it without a check.
        if (result.getCode() == ResultCode.HTTP_OK && callback != null) {
            callback.onSuccess(result.getData(), result.getMessage());
        } else if (result.getCode() == ResultCode.HTTP_ERROR && callback != null) {
            callback.onFailure(result.getMessage());
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected void onPostExecute(RequestResult result) {
        handleResult(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (callback != null) {
            callback.onFinish();
        }
    }


}
