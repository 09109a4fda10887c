/*
 * Starts the app the way Android's launcher does. It resolves the manifest's MAIN/LAUNCHER
 * activity through the package manager and drives it through create, start and resume. GameTest
 * calls launch() before each test, so every test runs in a fully created game.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import org.cocos2dx.javascript.Weixin.WeixinManager;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: Android resolves the launcher intent from the manifest and brings that activity up. */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    /** Launches the manifest's launcher activity as Android does and returns it. */
    public static Activity launch() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the intent to this app's package keeps launcher activities of other installed
        // packages from being resolved.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity gives null when the manifest declares no launcher activity, and this
        // line then fails with a NullPointerException.
        ActivityInfo info = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        // setClassName makes the intent explicit for the resolved class, so the activity gets the
        // same intent the launcher would send.
        return Robolectric.buildActivity(type, main.setClassName(app, info.name))
                .create().start().resume().get();
    }

    @Test
    public void launcherStartsTheGame() throws Exception
    {
        Activity activity = launch();
        // The launcher must be the class that records itself, or script calls through Get() would
        // reach nothing.
        assertSame(activity, AppActivity.Get());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine activity makes the GL view its whole content, so it is child 0 of
        // android.R.id.content.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // A non-null api shows that onCreate's WeChat registration ran during the launch.
        assertNotNull(WeixinManager.api);
    }
}
