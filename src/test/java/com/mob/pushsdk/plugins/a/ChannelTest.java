/*
 * Checks what the push channel logs under the "MobPush" tag when it registers. A non-empty id logs
 * success and then the id, while an empty id logs only a failure.
 */
package com.mob.pushsdk.plugins.a;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.List;

import org.cocos2dx.javascript.GameTest;
import org.junit.Test;

public class ChannelTest extends GameTest
{
    /** A push channel as the push SDK makes them. */
    private static class Channel extends a
    {
        /**
         * The empty body keeps events out of the test, so the logs hold only what registerChannel
         * writes.
         */
        @Override
        protected void onEvent(Context context, int type, Object data)
        {
        }
    }

    @Test
    public void onlyANonEmptyIdIsHandedOn()
    {
        new Channel().registerChannel("xiaomi", "reg-1");
        new Channel().registerChannel("huawei", "");
        // The expected list shows that "huawei" with "" adds no "registration id:" line.
        assertEquals(List.of("[xiaomi] channel register successful.", "registration id:reg-1",
                "[huawei] channel register failure."), logs("MobPush"));
    }
}
