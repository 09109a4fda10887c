/*
 * Static WeChat bridge: regToWx creates and registers the shared api, which every other method and
 * WXEntryActivity read, so it must run first. The share and login methods build SDK requests and
 * send them; results arrive later in WXEntryActivity, which calls WxListen or shareSuccess. Those
 * two build a JavaScript call string, such as WeixinListen({...}) or shareSuccess({...}), and
 * queue it on the GL surface view's thread for the Cocos2d-x bridge to evaluate.
 */
package org.cocos2dx.javascript.Weixin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class WeixinManager
{
    /**
     * Null until regToWx runs; all send methods dereference it without a check.
     */
    public static IWXAPI api;
    private static final String APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * These strings go in the status field of WeixinListen; on auth failure WXEntryActivity also
     * sends OnAuthError as the param.
     */
    public static String OnCodeReturn = "OnCodeReturn";
    public static String OnAuthError = "OnAuthError";
    public static String OnWXAppUnInstalled = "OnWXAppUnInstalled";

    public static void regToWx()
    {
        // The third argument true asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(AppActivity.getContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static void ShareText(String content)
    {
        WXTextObject textObject = new WXTextObject();
        textObject.text = content;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;

        // Unlike sendAuthRequest and shareWeb, there is no installed check before sending.
        api.sendReq(req);
    }

    public static void sendAuthRequest()
    {
        // After OnWXAppUnInstalled is reported, execution continues and the request below is still
        // sent.
        if (!api.isWXAppInstalled())
        {
            WxListen(OnWXAppUnInstalled, "");
        }

        final SendAuth.Req req = new SendAuth.Req();
        // The auth code for this scope comes back in WXEntryActivity.onResp and reaches the script
        // as OnCodeReturn.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        api.sendReq(req);
    }

    public static void shareWeb(String url, String title, String desc, String picName, String scene)
    {
        if (!api.isWXAppInstalled())
        {
            WxListen(OnWXAppUnInstalled, "");
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        // picName is a file name in the "yaoqianshu" folder; a missing or undecodable file gives
        // a null thumbnail.
        Bitmap image = getImage(picName);
        msg.setThumbImage(image);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;

        // Only the exact string "1" posts to the timeline; any other value shares to a chat. A
        // null scene throws.
        if (scene.equals("1"))
        {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        else
        {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);
    }

    public static void WxListen(String status, String param)
    {
        try
        {
            // Example: status "OnCodeReturn" and param "abc" give
            // WeixinListen({"status":"OnCodeReturn","param":"abc"}), with the keys in whatever
            // order JSONObject writes them.
            StringBuffer sb = new StringBuffer("WeixinListen(");
            JSONObject object = new JSONObject();
            object.put("status", status);
            object.put("param", param);
            sb.append(object.toString()).append(")");
            final String call = sb.toString();
            // queueEvent runs the script later on the GL thread, so WxListen returns before it is
            // evaluated; errors there are logged inside the Runnable.
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
            {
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

    public static void shareSuccess(int errCode)
    {
        // errCode 0 gives shareSuccess({"errCode":0}); if building the JSON throws, the error is
        // ignored and the partial string is still queued.
        StringBuffer sb = new StringBuffer("shareSuccess(");

        try
        {
            JSONObject object = new JSONObject();
            object.put("errCode", errCode);
            sb.append(object.toString());
            sb.append(")");
        }
        catch (Exception e)
        {
        }
        final String call = sb.toString();
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
        {

            @Override
            public void run()
            {
                try
                {
                    Cocos2dxJavascriptJavaBridge.evalString(call);
                }
                catch (Exception e)
                {
                }
            }
        });
    }

    public static Bitmap getImage(String fileName)
    {
        // Images are read from the yaoqianshu folder at the external storage root.
        String sSDCardPath = Environment.getExternalStorageDirectory() + File.separator + "yaoqianshu";
        sSDCardPath = new File(sSDCardPath).getAbsolutePath();
        // fileName is appended unchecked; a null fileName gives a path ending in "null", which
        // then fails the exists check.
        String path = sSDCardPath + File.separator + fileName;
        File file = new File(path);
        if (!file.exists())
        {
            Log.v(MIConst.DDZTag, "图片不存在" + path);
            return null;
        }
        else
        {
            Log.v(MIConst.DDZTag, "android url + " + path);
            // 缩放为 120x120 的缩略图
            Bitmap b = BitmapFactory.decodeFile(path);
            // A file that cannot be decoded gives null, and the share goes without a thumbnail.
            if (b != null)
            {
                // Scaling ignores aspect ratio: a 240x120 image is squeezed to 120x120.
                b = Bitmap.createScaledBitmap(b, 120, 120, true);
            }
            return b;
        }
    }
}
