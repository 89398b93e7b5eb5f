// WeChat SDK stand-in. WeChat's return to the app is an intent whose extras, in a format of its own,
// are wx.type (1 sign-in, 2 share), wx.errCode, wx.errStr and wx.code.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        // Ignores context and appId and never calls onReq, which WeChat's handleIntent uses for
        // incoming requests.
        return (intent, handler) -> {
            if (intent == null || !intent.hasExtra("wx.type")) return false;
            int type = intent.getIntExtra("wx.type", 0);
            BaseResp resp = type == 1 ? new SendAuth.Resp() : new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            if (resp instanceof SendAuth.Resp auth) auth.code = intent.getStringExtra("wx.code");
            resp.errCode = intent.getIntExtra("wx.errCode", 0);
            resp.errStr = intent.getStringExtra("wx.errStr");
            handler.onResp(resp);
            return true;
        };
    }
}
