/*
 * The two outcomes RequestHelper.post reports: HTTP_OK only for a 200 response, HTTP_ERROR for
 * everything else.
 */
package com.android.xlw.singlepay.sdk.net;

public enum ResultCode {
    HTTP_OK, HTTP_ERROR
}
