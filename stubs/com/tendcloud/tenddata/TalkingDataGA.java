// Stand-in for the TalkingData game analytics SDK, which no registry serves: it keeps the context
// that init gets, reads the device id from it and logs the events.
package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA
{
    private static final String TAG = "TalkingDataGA";
    private static Context sContext;

    public static void init(Context context, String appId, String channelId)
    {
        sContext = context;
        Log.i(TAG, "init appId:" + appId + " channel:" + channelId);
    }

    public static Context getContext()
    {
        return sContext;
    }

    public static String getDeviceId(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void onEvent(String eventId, Map<String, Object> params)
    {
        Log.i(TAG, "onEvent " + eventId + " " + params);
    }
}
