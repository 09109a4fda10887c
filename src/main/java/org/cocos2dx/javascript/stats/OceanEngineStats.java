/*
 * Starts the AppLog SDK on the UI thread with the given app id and channel. It uses URI config 0,
 * turns SDK console logging off and enables play tracking.
 */
package org.cocos2dx.javascript.stats;

import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;

public class OceanEngineStats {
    public static void initStats(final String appId, final String channel){
       Log.v(MIConst.compositeTag, "OceanEngineStats initStats appId:"+appId+"channel:"+channel);
       // runOnUiThread runs the block at once when already on the UI thread and posts it
       // otherwise, so initStats may return before AppLog.init has run.
       AppActivity.Get().runOnUiThread(new Runnable() {

           @Override
           public void run() {
               final InitConfig config = new InitConfig(appId,
                       channel);
               config.setUriConfig(0);
               AppLog.setEnableLog(false); //此接口 开启后，可以在控制台看到日志输出
               config.setEnablePlay(true);
               AppLog.init(AppActivity.Get(), config);
           }
       });
    }

}
