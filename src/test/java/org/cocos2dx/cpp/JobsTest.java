/*
 * Robolectric tests that launch the app's activities through Start.launch with a deep link or with
 * WeChat response intents, or call a QQ listener directly, and then check AppActivity's static
 * fields. Sign-in runs against a WxWebApi on a free port named by the wx.api property, and the
 * test holds its synchronized handler to observe the moment before a reply arrives.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.*;

import wxweb.WxWebApi;

import static org.cocos2dx.cpp.Start.launch;
import static org.cocos2dx.cpp.Start.wxResp;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    @Test
    public void openFromLink() throws Exception {
        var web = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("whhelper://open?roomNum=42")));
        Intent started = shadowOf(web).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        // assertEquals on the whole flags value demands exactly FLAG_ACTIVITY_CLEAR_TOP, so any
        // added flag fails here.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertTrue(web.isFinishing());
        // A link without a query makes OpenInstall.getWakeUp report an Error. The activity must
        // still finish, and roomNum must keep the value from the first launch.
        assertTrue(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("whhelper://open"))).isFinishing());
        assertEquals("{\"roomNum\":\"42\"}", AppActivity.roomNum);
    }

    @Test
    public void wechatSignIn() throws Exception {
        WxWebApi api = new WxWebApi(0, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", List.of("c1 o1 u1 Ann 2 http://127.0.0.1/a.png"));
        System.setProperty("wx.api", "http://127.0.0.1:" + api.port());
        // A failed sign-in (errCode -4, not ERR_OK) must finish without redeeming c1, because
        // WxWebApi accepts each code once and the later sign-in reuses it.
        assertTrue(launch(wxResp(1, -4, "c1")).isFinishing());
        var barrier = new CyclicBarrier(2);
        // While this task holds the api monitor between its two awaits, every request to the
        // synchronized answer blocks. The 5-second timeout releases the monitor if the test never
        // reaches its second await.
        ForkJoinPool.commonPool().submit(() -> { synchronized (api) { barrier.await(); return barrier.await(5, TimeUnit.SECONDS); } });
        barrier.await();
        assertTrue(launch(wxResp(1, 0, "c1")).isFinishing());
        assertNull(AppActivity.unionid);
        barrier.await();
        // Polls for about 4.5 seconds (500 × 9 ms) for the fields that the released sign-in fills.
        for (int i = 0; i < 500 && AppActivity.unionid == null; i++) Thread.sleep(9);
        api.stop();
        assertEquals("u1 http://127.0.0.1/a.png Ann 2", AppActivity.unionid + " " + AppActivity.headimgurl + " " + AppActivity.nickname + " " + AppActivity.sex);
    }

    @Test
    public void wechatShareResult() throws Exception {
        assertTrue(launch(wxResp(2, 0, null)).isFinishing());
        assertTrue(AppActivity.shareResult);
        assertTrue(launch(wxResp(2, -2, null)).isFinishing());
        assertFalse(AppActivity.shareResult);
    }

    @Test
    public void qqCallbacks() throws Exception {
        List<JSONObject> completed = new ArrayList<>();
        BaseUiListener listener = new BaseUiListener() {
            @Override
            protected void doComplete(JSONObject values) {
                completed.add(values);
            }
        };
        JSONObject response = new JSONObject("{\"openid\":\"o1\"}");
        // Null and an empty JSONObject must not reach doComplete; only the non-empty response
        // does, exactly once.
        listener.onComplete(null);
        listener.onComplete(new JSONObject());
        listener.onComplete(response);
        assertEquals(List.of(response), completed);
    }
}
