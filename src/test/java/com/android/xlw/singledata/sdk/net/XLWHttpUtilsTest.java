/*
 * Checks the three error results of XLWHttpUtils.postJson: an error status, a connection failure
 * and no network.
 */
package com.android.xlw.singledata.sdk.net;

import static com.selrora.gamebox.GameScripts.serverUrl;
import static com.selrora.gamebox.GameScripts.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class XLWHttpUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Map<String, Object> params = Collections.<String, Object>singletonMap("event", "test");

    @Test
    public void errorAnswersAndFailuresGiveAnErrorResult() throws Exception {
        startServer();
        // The server answers 404 for an unknown path; the message carries that code and the data
        // is "".
        XLWHttpUtils.HttpResult notFound = XLWHttpUtils.postJson(context, serverUrl() + "/missing", params);
        assertEquals("请求失败,http返回码:404", notFound.getMessage());
        assertEquals("", notFound.getData());

        // Nothing listens on port 1 here, so the connection fails. The exception path gives a
        // non-null message and null data.
        XLWHttpUtils.HttpResult unreachable = XLWHttpUtils.postJson(context, "http://127.0.0.1:1/data", params);
        assertNotNull(unreachable.getMessage());
        assertNull(unreachable.getData());

        // Runs last because, once the active network is cleared, every later post in this test
        // would get the no-network result.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no network the post returns before connecting, even though the URL is valid.
        assertEquals("没有可用网络连接", XLWHttpUtils.postJson(context, serverUrl() + "/data", params).getMessage());
    }
}
