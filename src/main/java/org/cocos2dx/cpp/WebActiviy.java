/*
 * Launch activity that initialises OpenInstall, starts AppActivity, then requests wake-up data for
 * the launching intent and for each later intent. On success with data, the data string goes into
 * the static AppActivity.roomNum; every callback outcome finishes this activity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.AppData;

public class WebActiviy extends Activity implements AppWakeUpListener {


    public static final String LOG_TAG = "WHHelper";
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		OpenInstall.init(this,"YOUR_OPENINSTALL_APP_KEY");
        OpenInstall.setDebug(true);
        Intent intent = new Intent(this, AppActivity.class);
		// CLEAR_TOP reuses an AppActivity already in the task, finishing the activities above it,
		// instead of stacking a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		
		// Handle the launching intent the same way as a later one
		onNewIntent(getIntent());
		
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		Log.d(LOG_TAG,"onNewIntent");
		super.onNewIntent(intent);
		
		Log.d(LOG_TAG,"LoginPlatform is not Hall");
		this.setIntent(intent);
		
		OpenInstall.getWakeUp(this, this);
	}
	
    @Override
    public void onWakeUpFinish(AppData appData, com.fm.openinstall.model.Error error) {
        Log.e(LOG_TAG, "onWakeUpFinish");
        if (error == null) {
            // With no error and no data, roomNum keeps its previous value.
            if (appData == null) {
                finish();
                return;
            }
            Log.e(LOG_TAG, appData.toString());
            AppActivity.roomNum = appData.getData();
        } else {
            Log.e(LOG_TAG, "error : " + error.toString());
        }
        finish();
    } 
}
