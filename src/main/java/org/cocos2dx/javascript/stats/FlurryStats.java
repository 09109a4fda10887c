/*
 * Wraps Flurry analytics. initStats builds the agent with crash capture, background sessions
 * counted in metrics, verbose logging and all performance metrics. sendStatics turns a flat JSON
 * object string into a string map and logs it as an event named by its type key. setUserId tags
 * later events with a user id.
 */
package org.cocos2dx.javascript.stats;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.MIUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FlurryStats
{
    public static void initStats (String apiKey)
    {
        Log.v(MIConst.compositeTag, "FlurryStats initStats apiKey:"+apiKey);
        Context context = AppActivity.getContext();
        new FlurryAgent.Builder()
                .withDataSaleOptOut(false) // CCPA - Do Not sell my data
                .withCaptureUncaughtExceptions(true)
                .withIncludeBackgroundSessionsInMetrics(true)
                .withLogLevel(Log.VERBOSE)
                .withPerformanceMetrics(FlurryPerformance.ALL)
                .build(context, apiKey);
    }

    public static void sendStatics(String eventValue)
    {
        try
        {
            Log.v(MIConst.compositeTag, "FlurryStats eventValue: "+eventValue);
            Map<String, String> customStats = new HashMap<String, String>();

            try {
                JSONObject jsonObject = new JSONObject(eventValue);
                Iterator<String> iterator = jsonObject.keys();
                while(iterator.hasNext()) {
                    String keyName = iterator.next();
                    // optString turns every value into text, so {"type":"open","n":3} gives the
                    // map type=open and n=3, and a nested object becomes its JSON text.
                    customStats.put(keyName, jsonObject.optString(keyName));
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed; the map keeps any keys already read, possibly
                // none, and the event is still logged.
                e.printStackTrace();
            }
            // Without a type key the event name is null; any exception from logEvent is written to
            // disk through MIUtils.
            FlurryAgent.logEvent(customStats.get("type"), customStats);
        }
        catch (Exception e)
        {
            MIUtils.writeToDisk("flurry sendStatics customStats Ecception:" + e.getMessage());
        }
    }
    public static void setUserId(String userId)
    {
        FlurryAgent.setUserId(userId);
        Log.v(MIConst.compositeTag, "FlurryStats setUserId: "+userId);
    }
}
