/*
 * Static getters expose a user id and a back-scheme URL, held in public mutable fields that other
 * code may overwrite directly.
 */
package org.cocos2dx.javascript;

public class NativeHandler
{
    public static String USER_ID = "default";
    public static String BACK_SCHEME_URL = "weixin://dl/moments";

    public static String getUserId()
    {
        return USER_ID;
    }

    public static String getBackSchemeURL()
    {
        return BACK_SCHEME_URL;
    }
}
