/*
 * Static fields hold what reaches the game from outside: roomNum, the signed-in user written by
 * QQLoginSuccess and the last share outcome written by ShareResult; each call overwrites the
 * earlier values.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

/** The game's activity (the engine is not here): what the game is handed waits in static fields. */
public class AppActivity extends Activity {
    public static String roomNum, unionid, headimgurl, nickname;
    public static byte sex;
    public static boolean shareResult;

    public static void QQLoginSuccess(String unionid, String headimgurl, String nickname, byte sex) {
        AppActivity.unionid = unionid;
        AppActivity.headimgurl = headimgurl;
        AppActivity.nickname = nickname;
        AppActivity.sex = sex;
    }

    public static void ShareResult(boolean success) {
        shareResult = success;
    }
}
