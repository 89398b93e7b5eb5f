// OpenInstall SDK stand-in: the wake-up data are the opening link's query parameters.
package com.fm.openinstall;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class OpenInstall {
    private static boolean debug;

    /**
     * Empty body: unlike the real SDK, which sets itself up here, this stub ignores both
     * arguments.
     */
    public static void init(Context context, String appKey) {
    }

    public static void setDebug(boolean debug) {
        OpenInstall.debug = debug;
    }

    public static void getWakeUp(Activity activity, AppWakeUpListener listener) {
        Uri uri = activity.getIntent().getData();
        if (debug) Log.d("OpenInstall", "getWakeUp " + uri);
        if (uri == null) {
            listener.onWakeUpFinish(null, null);
            return;
        }
        Map<String, String> data = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) data.put(name, uri.getQueryParameter(name));
        if (data.isEmpty()) listener.onWakeUpFinish(null, new Error("no wake-up data in " + uri));
        else listener.onWakeUpFinish(new AppData(new JSONObject(data).toString()), null);
    }
}
