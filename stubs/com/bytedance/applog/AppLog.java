// Stand-in for the OceanEngine AppLog SDK, which no registry serves: it logs what it is set up with.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog
{
    private static final String TAG = "AppLog";

    public static void setEnableLog(boolean enable)
    {
        Log.i(TAG, "enableLog:" + enable);
    }

    public static void init(Context context, InitConfig config)
    {
        Log.i(TAG, "init appId:" + config.aid + " channel:" + config.channel
                + " uriConfig:" + config.uriConfig + " enablePlay:" + config.enablePlay);
    }
}
