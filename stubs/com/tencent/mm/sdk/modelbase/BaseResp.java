// WeChat SDK stand-in.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();

    public interface ErrCode {
        /**
         * Only ERR_OK here; WeChat's SDK also defines ERR_USER_CANCEL (-2), ERR_AUTH_DENIED (-4)
         * and others.
         */
        int ERR_OK = 0;
    }
}
