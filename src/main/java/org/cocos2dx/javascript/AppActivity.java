/*
 * Starts the game's activity and makes it reachable from static code: after the engine's own setup
 * it records itself, then sets up WeChat and Flurry.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.Weixin.WeixinManager;
import org.cocos2dx.javascript.stats.FlurryStats;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity
{
    private static AppActivity sActivity;

    /**
     * The running activity, for the script's calls that need one.
     */
    public static AppActivity Get()
    {
        return sActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before the two SDK setups below, so any Get() call they make already sees this
        // activity; before onCreate, Get() returns null.
        sActivity = this;
        WeixinManager.regToWx();
        FlurryStats.initStats(MIConst.FlurryAPIKey);
    }
}
