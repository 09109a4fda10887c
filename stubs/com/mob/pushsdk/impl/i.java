// Stand-in for the MobPush SDK's push implementation, which no registry serves: the one instance
// keeps and logs the registration id that a channel hands on.
package com.mob.pushsdk.impl;

import android.util.Log;

public class i
{
    private static final i INSTANCE = new i();
    private String regId;

    public static i b()
    {
        return INSTANCE;
    }

    public void b(String regId)
    {
        this.regId = regId;
        Log.i("MobPush", "registration id:" + regId);
    }
}
