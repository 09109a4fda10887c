/*
 * Wraps TalkingData game analytics. initStats starts the SDK and sets the account to the device
 * id. sendStatics turns a flat JSON string into a map and sends it as an event named by its type
 * key; for type "level" it also stores a clamped level on the account. setUserInfo replaces the
 * account with a given user id. Failures are written to disk through MIUtils instead of being
 * thrown.
 */
package org.cocos2dx.javascript.stats;

import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.MIUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TalkingDataStats {

    public static void initStats(String appId, String channelID){
        AppActivity activity = AppActivity.Get();
        Log.v(MIConst.compositeTag, "TalkingDataStats initStats appId:"+appId+" channel:"+channelID);
        try {
            TalkingDataGA.init(activity, appId, channelID);
            // Runs only if init did not throw; the account stays the device id until setUserInfo
            // replaces it.
            setTDAccount();
        }
        catch (Exception e)
        {
            MIUtils.writeToDisk("init TalkingDataStats Exception:" + e.getMessage());
        }
    }

    public static void sendStatics(String eventValue) {
        try
        {
            Log.v(MIConst.compositeTag, "TalkingDataStats eventValue:"+eventValue);
            // Every value put here is a String from optString, which the casts below rely on.
            Map customStats = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject(eventValue);
                Iterator<String> iterator = jsonObject.keys();
                while(iterator.hasNext()) {
                    String keyName = iterator.next();
                    customStats.put(keyName, jsonObject.optString(keyName));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The event is sent before the level handling, so a bad level value does not stop it.
            TalkingDataGA.onEvent((String) customStats.get("type"), customStats);
            if ("level".equals(customStats.get("type")))
            {
                int level;
                String levelStr = (String) customStats.get("level");
                // parseInt throws on a missing or non-numeric level, for example "abc"; the outer
                // catch writes the error to disk and the account level is left unchanged.
                level = Integer.parseInt(levelStr);
                // Clamps the level to 0..1000: -5 becomes 0 and 1500 becomes 1000.
                if (level <=0)
                    level = 0;
                if (level >1000)
                    level = 1000;

                TDGAAccount tdgaAccount = TDGAAccount.getTDGAccount(TalkingDataGA.getContext());
                tdgaAccount.setLevel(level);
            }
        }
        catch (Exception e)
        {
            MIUtils.writeToDisk("TalkingDataStats customStats Ecception:" + e.getMessage());
        }
    }
    public static void setTDAccount()
    {
        try
        {
            TDGAAccount.setAccount(TalkingDataGA.getDeviceId(TalkingDataGA.getContext()));
        }
        catch (Exception e)
        {
            MIUtils.writeToDisk("TalkingDataStats setUserInfo exception:" + e.getMessage());
        }
    }
    public static void setUserInfo(String userId)
    {
        try
        { //设置玩家基本信息
            // Replaces the account set from the device id in initStats.
            TDGAAccount.setAccount(userId);
        }
        catch (Exception e)
        {
            MIUtils.writeToDisk("TalkingDataStats setUserInfo exception:" + e.getMessage());
        }
    }
    public static String getUserAccout()
    {
        // Returned unchanged when getDeviceId throws.
        String account = "123456Android";
        try
        {
            account = TalkingDataGA.getDeviceId(TalkingDataGA.getContext());
        }
        catch (Exception e)
        {
            MIUtils.writeToDisk("TalkingDataStats getUserAccout exception:" + e.getMessage());
        }
        return account;
    }
}
