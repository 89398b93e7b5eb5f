/*
 * Handles Tencent QQ SDK callbacks: errors and cancellations are only logged, while a completed
 * response is cast to a JSONObject and, if it has at least one key, passed to doComplete, which
 * subclasses override.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener {
    @Override
    public void onError(UiError e) {
        Log.d(" qq onError:", "code:" + e.errorCode + ", msg:"
                + e.errorMessage + ", detail:" + e.errorDetail);
    }

    @Override
    public void onCancel() {
        Log.d(" qq onCancel:", "oncancel");
    }

    @Override
    public void onComplete(Object response) {
		if (null == response) {
            Log.d(" qq ", "\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd   \ufffd\ufffd\u00bc\u02a7\ufffd\ufffd");
        } else {
            // This cast throws ClassCastException if the SDK delivers anything other than a
            // JSONObject.
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse.length() == 0) {
                Log.d(" qq ", "\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd   \ufffd\ufffd\u00bc\u02a7\ufffd\ufffd");
                return;
            }

            Log.d(" qq ", response.toString() + "    \ufffd\ufffd\u00bc\ufffd\u0279\ufffd");
            doComplete(jsonResponse);
        }
	}

    /**
     * Empty here, so a successful response does nothing beyond the log line.
     */
    protected void doComplete(JSONObject values) {

	}
}
