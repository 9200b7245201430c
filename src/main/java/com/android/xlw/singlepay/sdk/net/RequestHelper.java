/*
 * Posts a map as a URL-encoded form and turns every outcome into a RequestResult instead of
 * throwing. There are four outcomes: no network, a 200 with its body read as UTF-8 text, another
 * status with an empty body, or an exception with a null body. The connection is always
 * disconnected before returning.
 */
package com.android.xlw.singlepay.sdk.net;

import android.content.Context;

import com.android.xlw.singledata.sdk.net.NetworkUtils;
import com.android.xlw.singledata.sdk.net.RequestParams;
import com.android.xlw.singledata.sdk.net.StreamUtils;
import com.android.xlw.singledata.sdk.util.Logger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class RequestHelper {

    /**
     * Posts params as a form and never throws: no network, a status other than 200 or any
     * exception gives HTTP_ERROR.
     */
    public static RequestResult post(Context context, Map<String, String> params, String url) {
        // Checked before opening any connection, so with no network nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return new RequestResult(ResultCode.HTTP_ERROR, "没有可用网络连接", "");
        }
        HttpURLConnection connection = null;
        try {
            // Reuses the query-string builder and strips its leading "?"; for example
            // {order_id=o-1} becomes the body "order_id=o-1".
            byte[] body = RequestParams.toQueryString(params).replaceFirst("^\\?", "").getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Only the connect step has a 5-second limit; no read timeout is set here.
            connection.setConnectTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written and the stream closed before getResponseCode, which is the call
            // that sends the request and waits for the status.
            OutputStream os = connection.getOutputStream();
            os.write(body);
            os.close();
            int code = connection.getResponseCode();
            Logger.info("RequestHelper", "responseCode:" + code);
            // Only exactly 200 gives HTTP_OK; any other status, including other 2xx codes, goes to
            // the error result with the code in its message.
            if (code == 200) {
                return new RequestResult(ResultCode.HTTP_OK, "请求成功", StreamUtils.readString(connection.getInputStream()));
            }
            return new RequestResult(ResultCode.HTTP_ERROR, "请求失败,http返回码:" + code, "");
        } catch (Exception e) {
            // Any failure lands here, including connect and read errors. The message is the
            // exception's own message, which can be null, and the data is null rather than "".
            return new RequestResult(ResultCode.HTTP_ERROR, e.getMessage(), null);
        } finally {
            if (connection != null) {
                // Runs on every return path after the connection was opened, including the 200
                // path after its body has been read.
                connection.disconnect();
            }
        }
    }

    public static class RequestResult {
        private final ResultCode code;
        private final String message;
        private final String data;

        RequestResult(ResultCode code, String message, String data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        public ResultCode getCode() {
            return code;
        }

        public String getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }
    }
}
