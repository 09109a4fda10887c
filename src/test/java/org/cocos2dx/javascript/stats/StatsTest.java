/*
 * Checks the analytics wrappers and the error log. Flurry is observed through a static mock of
 * FlurryAgent. TalkingData and OceanEngine are observed through what their SDK classes log.
 * MIUtils.writeToDisk is checked by reading the file it appends to. Each test runs after
 * GameTest's launch, which has already started Flurry.
 */
package org.cocos2dx.javascript.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockStatic;

import android.os.Environment;
import android.provider.Settings;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.GameTest;
import org.cocos2dx.javascript.MIUtils;
import org.junit.Test;
import org.mockito.MockedStatic;

public class StatsTest extends GameTest
{
    private static List<String> errorLog() throws Exception
    {
        // This is the same file that MIUtils.writeToDisk appends to.
        File log = new File(Environment.getExternalStorageDirectory(), "yaoqianshu/log.txt");
        return Files.readAllLines(log.toPath());
    }

    private static String last(List<String> lines)
    {
        // Throws on an empty list, so callers first make sure some line was logged.
        return lines.get(lines.size() - 1);
    }

    @Test
    public void launchStartsAFlurrySession()
    {
        // The session comes from the initStats call in AppActivity.onCreate during the launch.
        assertTrue(FlurryAgent.isSessionActive());
    }

    @Test
    public void flurryLogsTheEventWithEveryKey()
    {
        // The mock replaces FlurryAgent's static methods only inside this try block, and closing
        // it restores them.
        try (MockedStatic<FlurryAgent> flurry = mockStatic(FlurryAgent.class))
        {
            // "type" becomes the event name, and every key, type included, goes into the params as
            // a string, so 3 becomes "3".
            FlurryStats.sendStatics("{\"type\":\"share\",\"count\":3}");
            Map<String, String> params = new HashMap<>();
            params.put("type", "share");
            params.put("count", "3");
            flurry.verify(() -> FlurryAgent.logEvent("share", params));

            FlurryStats.sendStatics("not json");
            // Input that is not JSON still logs an event, with a null name and an empty map.
            flurry.verify(() -> FlurryAgent.logEvent(null, new HashMap<String, String>()));

            FlurryStats.setUserId("player-1");
            flurry.verify(() -> FlurryAgent.setUserId("player-1"));
        }
    }

    @Test
    public void talkingDataAccountIsTheDeviceIdOnceInitialised()
    {
        // Before initStats, the account is the fixed value "123456Android".
        assertEquals("123456Android", TalkingDataStats.getUserAccout());
        // ANDROID_ID is set before initStats so that the device id read during init is "device-1".
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        TalkingDataStats.initStats("td-app", "td-channel");
        assertEquals("device-1", TalkingDataStats.getUserAccout());
        assertTrue(logs("TDGAAccount").contains("account:device-1"));
    }

    @Test
    public void talkingDataLevelIsClampedTo0To1000() throws Exception
    {
        TalkingDataStats.setUserInfo("player-1");
        // 2500 is clamped to 1000, and on the next line -5 is clamped to 0; the event itself is
        // still passed to onEvent.
        TalkingDataStats.sendStatics("{\"type\":\"level\",\"level\":\"2500\"}");
        TalkingDataStats.sendStatics("{\"type\":\"level\",\"level\":\"-5\"}");
        assertTrue(last(logs("TalkingDataGA")).startsWith("onEvent level {"));
        assertEquals(List.of("account:player-1", "account:player-1 level:1000", "account:player-1 level:0"),
                logs("TDGAAccount"));

        TalkingDataStats.sendStatics("{\"type\":\"level\",\"level\":\"x\"}");
        // A non-numeric level throws a NumberFormatException whose message is written to the error
        // log with this prefix.
        assertEquals("TalkingDataStats customStats Ecception:For input string: \"x\"", last(errorLog()));
    }

    @Test
    public void oceanEngineInitLogsAppIdAndChannel()
    {
        OceanEngineStats.initStats("oe-app", "oe-channel");
        assertTrue(logs("AppLog").contains("init appId:oe-app channel:oe-channel uriConfig:0 enablePlay:true"));
    }

    @Test
    public void errorLogAppendsLines() throws Exception
    {
        MIUtils.writeToDisk("first");
        MIUtils.writeToDisk("second");
        List<String> lines = errorLog();
        // Only the last two lines are compared, because the file is appended to and may already
        // hold lines from earlier tests.
        assertEquals(List.of("first", "second"), lines.subList(lines.size() - 2, lines.size()));
    }
}
