// Stand-in for the MobPush SDK's logger, which no registry serves: the one instance logs messages.
package com.mob.pushsdk.b;

import android.util.Log;

public class c
{
    private static final c INSTANCE = new c();

    public static c a()
    {
        return INSTANCE;
    }

    public void b(String message)
    {
        Log.i("MobPush", message);
    }
}
