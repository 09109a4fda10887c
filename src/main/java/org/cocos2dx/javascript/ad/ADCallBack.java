/*
 * Sends ad events to the script layer: AdListen wraps status and param in a JSON object, builds an
 * AdProxyListen(...) call string and queues it on the GL surface view's thread for evaluation.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class ADCallBack
{
    public static void AdListen(String status, String param)
    {
        try
        {
            StringBuffer sb = new StringBuffer("AdProxyListen(");
            JSONObject object = new JSONObject();
            object.put("status", status);
            object.put("param", param);
            // Example: status "loaded" and param "" give
            // AdProxyListen({"status":"loaded","param":""}).
            sb.append(object.toString()).append(")");
            final String call = sb.toString();

            // Evaluation is deferred: errors while evaluating are logged on the GL thread, while
            // errors building the call are caught by the outer handler.
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run()
                {
                    try
                    {
                        Log.v(MIConst.DDZTag, "ADCallBack runOnGLThread:" + call);
                        Cocos2dxJavascriptJavaBridge.evalString(call);
                    }
                    catch (Exception e)
                    {
                        Log.e(MIConst.DDZTag, "ADCallBack error:" + e.getMessage());
                    }
                }
            });

        }
        catch (Exception e)
        {
            Log.e(MIConst.DDZTag, "ADCallBack error:" + e.getMessage());
        }
    }
}
