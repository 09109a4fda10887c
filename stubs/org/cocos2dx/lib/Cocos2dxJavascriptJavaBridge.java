// Stand-in for the Cocos2d-x JavaScript bridge: there is no script engine, so every script that
// Java hands to the game is logged, and a run shows what the script would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge
{
    public static void evalString(String value)
    {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
