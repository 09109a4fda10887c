/*
 * Static strings shared by the app: app ids, keys and a channel number for external SDKs, plus log
 * tags. None is final, so any code may reassign them at runtime.
 */
package org.cocos2dx.javascript;

public class MIConst
{
    public static String WeixinAPPID = "YOUR_WEIXIN_APP_ID";
    public static String AppSecret = "YOUR_APP_SECRET";

    public static String MimoRewardVedioPodId = "YOUR_MIMO_REWARD_VIDEO_POS_ID";
    /**
     * compositeTag is the log tag used by the Weixin and stats classes.
     */
    public static String compositeTag = "com.crazycoinfarm.mi";
    public static String XMGameAppID = "YOUR_XM_GAME_APP_ID";
    public static String XMGameAPPKEY = "YOUR_XM_GAME_APP_KEY";
    public static String XMGameChannel = "30002";
    public static String BuglyAppId = "YOUR_BUGLY_APP_ID";
    public static String FlurryAPIKey = "YOUR_FLURRY_API_KEY";

    public static String DDZTag = "TTAd 广告日志：";
    public static String U8Tag = "U8 sdk 日志："
;
}
