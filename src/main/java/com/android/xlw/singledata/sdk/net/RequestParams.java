package com.android.xlw.singledata.sdk.net;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A request's parameters in the two forms the SDK sends: a query string and a JSON object.
 */
public class RequestParams {

    /**
     * "?a=1&b=2" with URL-encoded keys and values, or "" for no parameters.
     */
    public static String toQueryString(Map<String, ?> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                query.append(query.length() == 0 ? "?" : "&")
                        .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    public static String toJson(Map<String, ?> params) {
        return new JSONObject(params).toString();
    }
}
