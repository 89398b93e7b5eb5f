/*
 * Prints the outcome of one activity launch chosen by system properties, and supplies the launch
 * and wxResp helpers that JobsTest uses. wx=type,errCode,code builds a WeChat response intent;
 * otherwise link opens that URI; otherwise the launcher intent is sent.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** The README's start command. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // Without wx, "".split gives one empty part, so only a value with exactly three parts,
        // such as 1,0,c1, takes the WeChat branch. A value such as 1,0, drops its empty code and
        // falls through.
        String[] wx = System.getProperty("wx", "").split(",");
        String link = System.getProperty("link");
        Activity activity = launch(wx.length == 3 ? wxResp(Integer.parseInt(wx[0]), Integer.parseInt(wx[1]), wx[2])
                : link != null ? new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        if (wx.length == 3) Thread.sleep(1000);
        System.out.println("started " + shadowOf(activity).getNextStartedActivity() + ", finishing " + activity.isFinishing()
                + "\nAppActivity roomNum=" + AppActivity.roomNum + " unionid=" + AppActivity.unionid + " headimgurl=" + AppActivity.headimgurl
                + " nickname=" + AppActivity.nickname + " sex=" + AppActivity.sex + " shareResult=" + AppActivity.shareResult);
    }

    static Activity launch(Intent intent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so the manifest's intent filters pick the
        // activity. A null result from resolveActivity ends in a NullPointerException.
        String name = app.getPackageManager().resolveActivity(intent.setPackage(app.getPackageName()), 0).activityInfo.name;
        // Only onCreate runs; the activity is never started or resumed.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).create().get();
    }

    static Intent wxResp(int type, int errCode, String code) {
        return new Intent().setClassName("com.tencent.tmgp.WHHelper", "com.tencent.tmgp.WHHelper.wxapi.WXEntryActivity")
                .putExtra("wx.type", type).putExtra("wx.errCode", errCode).putExtra("wx.code", code);
    }
}
