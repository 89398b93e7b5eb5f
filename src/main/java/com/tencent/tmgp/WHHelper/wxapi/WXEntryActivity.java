/*
 * Receives WeChat SDK callbacks and passes login and share outcomes back to the game through
 * static AppActivity methods. onCreate and onNewIntent hand each incoming intent to the shared
 * IWXAPI, which calls onResp. A successful login response's code is exchanged on a background
 * thread, through two sequential HTTP GETs, first for a token and then for profile data. Every
 * response closes the activity.
 */
package com.tencent.tmgp.WHHelper.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.HttpGet;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The api field is created here, and onNewIntent depends on it already being set.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent instead of the one that
		// launched the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, " WXPay COMMAND_SENDAUTH1, errCode = " + resp.errCode
				+ " " + resp.errStr + "  "+resp.getType());
		// type 1: login authorization response
		if (resp.getType() == 1) {
			Log.d(TAG, " WXPay COMMAND_SENDAUTH2, errCode = " + resp.errCode
					+ " " + resp.errStr);
			// The cast assumes every type-1 response is a SendAuth.Resp, which carries the
			// one-time code exchanged below.
			SendAuth.Resp authresp = (SendAuth.Resp) resp;
			Log.d(TAG, " WXPay COMMAND_SENDAUTH3, errCode = "
					+ authresp.errCode + " " + authresp.code);
			if (authresp.errCode == BaseResp.ErrCode.ERR_OK) {
				// The HTTP work runs off the main thread, and this thread can keep running after
				// finish() below.
				new Thread(() -> {
				// The wx.api system property can override the API host; without it the public
				// WeChat host is used.
				String wxApi = System.getProperty("wx.api", "https://api.weixin.qq.com");
				HttpClient httpClient = new DefaultHttpClient();
				HttpGet get = new HttpGet(wxApi + "/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
						+ authresp.code + "&grant_type=authorization_code");
				try {
					Log.d(TAG, "requesting access token");

					InputStream is = httpClient.execute(get).getEntity().getContent();
					BufferedReader br = new BufferedReader(
							new InputStreamReader(is));
					String line;
					String contentString = "";
					while ((line = br.readLine()) != null) {
						contentString += line;
					}
					Log.d(TAG, "access token response received");
					JSONObject jsonobject = new JSONObject(contentString);
					// When the response has an errcode key, nothing is reported to AppActivity and
					// the thread just ends.
					if (!jsonobject.has("errcode")) {
						String accesstoken = jsonobject.getString("access_token");
						String openid = jsonobject.getString("openid");
						// If any of these keys is missing, getString throws and the catch block
						// ends the attempt.
						String unionid = jsonobject.getString("unionid");

						// The second request reuses the same client with the token and openid from
						// the first reply.
						get = new HttpGet(wxApi + "/sns/userinfo?access_token="
								+ accesstoken + "&openid="+openid);
						Log.d(TAG, "requesting user info for openid " + openid);
						is = httpClient.execute(get).getEntity().getContent();
						br = new BufferedReader(new InputStreamReader(is));
						contentString = "";
						while ((line = br.readLine()) != null) {
							contentString += line;
						}
						Log.d(TAG, contentString);
						jsonobject = new JSONObject(contentString);
						if (!jsonobject.has("errcode")) {
							Log.d("cocos ", "---------------wx gender "+jsonobject.getInt("sex"));
							// The game receives the unionid from the first reply, not the openid,
							// along with sex narrowed to a byte.
							AppActivity.QQLoginSuccess(unionid, jsonobject.getString("headimgurl"), jsonobject.getString("nickname"), 
									(byte)jsonobject.getInt("sex"));
						}
					}

				} catch (Exception e) {
					// Network, I/O and JSON failures are only printed, so the game gets no login
					// callback.
					e.printStackTrace();
				}
				}).start();

			}

		// type 2: share message response
		} else if (resp.getType() == 2) {
			Log.d(TAG, "       "+ resp.errCode);
			// Any code other than ERR_OK, including a cancelled share, reports false.
			if(resp.errCode == BaseResp.ErrCode.ERR_OK) {
				AppActivity.ShareResult(true);
			}
			else {
				AppActivity.ShareResult(false);
			}
		}
		// The activity closes for every response type, right after the response is handled or the
		// login thread is started.
		finish();
	}

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

}
