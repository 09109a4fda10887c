// Stand-in for the Cocos2d-x engine's GL view (no renderer here): the last one made is the
// instance, and queued events run later, in order, on one GL thread of its own.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxGLSurfaceView extends View
{
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GLThread");
        thread.setDaemon(true);
        return thread;
    });
    private static Cocos2dxGLSurfaceView sInstance;

    public Cocos2dxGLSurfaceView(Context context)
    {
        super(context);
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance()
    {
        return sInstance;
    }

    public void queueEvent(Runnable event)
    {
        glThread.execute(event);
    }
}
