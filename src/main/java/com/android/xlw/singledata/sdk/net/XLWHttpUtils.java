/*
 * Sends a map of parameters as a JSON POST body and wraps the outcome in an HttpResult holding a
 * result code, a message and the response text. The network check runs first, and the request is
 * only opened when it passes. A 200 response gives HTTP_OK with the body as data. A missing
 * network, any other status code or any exception gives HTTP_ERROR. The connection is disconnected
 * in finally on every path that opened one.
 */
package com.android.xlw.singledata.sdk.net;

import android.content.Context;

import com.android.xlw.singledata.sdk.util.Logger;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;

public class XLWHttpUtils {

	public static HttpResult postJson(Context context, String url,
									  Map<String, Object> params) {
		// the full URL with query string is only logged; the request goes to the plain URL
		String fullUrl = url + RequestParams.toQueryString(params);
		// A decoding failure only prints a stack trace and never stops the request.
		try {
			Logger.info("url", URLDecoder.decode(fullUrl, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Every branch below replaces this default, so it is only a starting value.
		HttpResult result = new HttpResult(ResultCode.HTTP_ERROR, "", "");
		if (NetworkUtils.isNetworkAvailable(context)) {
			HttpURLConnection connection = null;
			try {
				String parseParams = RequestParams.toJson(params);

				Logger.debug("SingleDataApi", "param:" + parseParams);
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(5000);
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				connection.setRequestMethod("POST");
				connection.setInstanceFollowRedirects(true);
				connection.setRequestProperty("Connection", "keep-alive");
				// Both the header and the write below call getBytes() with the platform default
				// charset, so the declared length matches the bytes sent.
				connection.setRequestProperty("Content-Length",
						String.valueOf(parseParams.getBytes().length));
				connection.setRequestProperty("Content-Type",
						"application/json");
				connection.connect();
				DataOutputStream os = new DataOutputStream(
						connection.getOutputStream());
				os.write(parseParams.getBytes());
				Logger.debug("XLWHttpUtils", "params:" + parseParams);
				os.flush();
				os.close();
				Logger.info("XLWHttpUtils",
						"respinseCode:" + connection.getResponseCode());
				// Only exactly 200 counts as success, so a status such as 201 or 204 ends up in
				// the error branch.
				if (connection.getResponseCode() == 200) {
					result = new HttpResult(ResultCode.HTTP_OK, "请求成功",
							StreamUtils.readString(connection.getInputStream()));
				} else {
					result = new HttpResult(ResultCode.HTTP_ERROR, "请求失败,http返回码:"
							+ connection.getResponseCode(), "");
					Logger.info("XLWHttpUtils",
							"Post方式请求失败,response返回码：" + connection.getResponseCode());
				}

			} catch (Exception e) {
				e.printStackTrace();
				// On an exception the data is null, while the other error paths set it to an empty
				// string.
				result = new HttpResult(ResultCode.HTTP_ERROR, e.getMessage(), null);
			} finally {
				Logger.info("XLWHttpUtils", "关闭所有的连接");
				if (connection != null) {
					connection.disconnect();
				}
			}

		} else {
			result = new HttpResult(ResultCode.HTTP_ERROR, "没有可用网络连接", "");
			Logger.info("XLWHttpUtils", "没有可用网络连接");
		}

		return result;

	}

	public static class HttpResult {
		private ResultCode code;
		private String data ;
		private String message;

		/**
		 * The argument order is code, message, data, which differs from the field order, and
		 * callers above pass the response body last.
		 */
		public HttpResult(ResultCode code, String message, String data) {
			this.code = code;
			this.data = data;
			this.message = message;
		}

		public String getMessage() {
			return message;
		}

		public String getData() {
			return data;
		}


	}

	public enum ResultCode {
		HTTP_OK, HTTP_ERROR
	};

	 
	
}
