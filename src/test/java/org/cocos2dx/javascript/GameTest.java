package org.cocos2dx.javascript;

import static java.util.concurrent.TimeUnit.SECONDS;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Runs each test in the launched game, as the script's calls reach Java. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
    protected Activity activity;

    @Before
    public void launchGame() throws Exception
    {
        // Each test starts from a fresh launch, so AppActivity.Get() and the GL view instance
        // belong to this test's activity.
        activity = Launch.launch();
    }

    /** What the android.util.Log calls under tag said, in order. */
    protected static List<String> logs(String tag)
    {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(toList());
    }

    /** The scripts that the bridge was given, once the GL thread has run all that was queued. */
    protected static List<String> scripts() throws InterruptedException
    {
        // The latch is queued behind every event already on the GL thread, so it counts down only
        // after they have all run.
        CountDownLatch done = new CountDownLatch(1);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(done::countDown);
        // The 5 second bound makes a stuck GL thread fail the test instead of hanging it.
        assertTrue(done.await(5, SECONDS));
        return logs("Cocos2dxJavascriptJavaBridge");
    }
}
