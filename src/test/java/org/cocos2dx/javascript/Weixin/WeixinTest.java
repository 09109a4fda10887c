/*
 * Drives WeixinManager's login and share calls and checks the intent extras they send to the
 * com.tencent.mm package. installWeChat puts a package signed with the SDK's own expected
 * signature into the package manager, and without it login reports that WeChat is not installed.
 * respond plays the other direction: it builds the intent WeChat would send to the app's wxapi
 * entry and checks what the script then gets through scripts(). Every test depends on GameTest
 * having launched the game first.
 */
package org.cocos2dx.javascript.Weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.cocos2dx.javascript.GameTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;

public class WeixinTest extends GameTest
{
    private void installWeChat() throws Exception
    {
        // The signature value is read by reflection from the SDK's private static field, so the
        // fake package matches whatever signature the SDK compares against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] { new Signature((String) signature.get(null)) };
        shadowOf(activity.getPackageManager()).installPackage(weChat);
    }

    /** The extras of the request that the game sent to WeChat. */
    private Bundle request()
    {
        // getNextStartedActivity removes the intent it returns, and gives null if nothing was
        // started, which fails on the next line.
        Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        return sent.getExtras();
    }

    @Test
    public void loginAsksWeChatForTheUsersInfo() throws Exception
    {
        installWeChat();
        WeixinManager.sendAuthRequest();
        Bundle request = request();
        assertEquals("snsapi_userinfo", request.getString("_wxapi_sendauth_req_scope"));
        assertEquals("none", request.getString("_wxapi_sendauth_req_state"));
        // A successful send tells the script nothing; only failures and WeChat's replies reach it.
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void loginWithoutWeChatTellsTheScript() throws Exception
    {
        // No WeChat is installed here, so the script gets OnWXAppUnInstalled with an empty param
        // instead of a request.
        WeixinManager.sendAuthRequest();
        assertEquals("[WeixinListen({\"status\":\"OnWXAppUnInstalled\",\"param\":\"\"})]", scripts().toString());
    }

    @Test
    public void shareTextSendsTheText() throws Exception
    {
        installWeChat();
        WeixinManager.ShareText("come and play");
        assertEquals("come and play", request().getString("_wxtextobject_text"));
    }

    @Test
    public void shareWebToTimelineWithThumbnail() throws Exception
    {
        installWeChat();
        // The thumbnail is looked up by file name in this yaoqianshu folder on external storage,
        // the same folder that holds the error log.
        File folder = new File(Environment.getExternalStorageDirectory(), "yaoqianshu");
        folder.mkdirs();
        // A single byte is enough here because the default bitmap decoder of the test runtime
        // accepts invalid image data.
        Files.write(new File(folder, "icon.png").toPath(), new byte[] { 1 });
        // The last argument picks the scene: "1" gives WXSceneTimeline here, and "2" gives
        // WXSceneSession in the next test.
        WeixinManager.shareWeb("http://example.com/invite", "title", "desc", "icon.png", "1");
        Bundle request = request();
        assertEquals("http://example.com/invite", request.getString("_wxwebpageobject_webpageUrl"));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, request.getInt("_wxapi_sendmessagetowx_req_scene"));
        byte[] thumb = request.getByteArray("_wxobject_thumbdata");
        // The thumbnail that is sent is scaled to a width of 120.
        assertEquals(120, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
    }

    @Test
    public void shareWebToChatWithoutThumbnail() throws Exception
    {
        installWeChat();
        // No missing.png file exists, so the share goes out without a thumbnail instead of
        // failing.
        WeixinManager.shareWeb("http://example.com/invite", "title", "desc", "missing.png", "2");
        Bundle request = request();
        assertEquals(SendMessageToWX.Req.WXSceneSession, request.getInt("_wxapi_sendmessagetowx_req_scene"));
        assertNull(request.getByteArray("_wxobject_thumbdata"));
    }

    @Test
    public void shareWebWithUndecodableThumbnailSendsWithoutIt() throws Exception
    {
        installWeChat();
        // Rejecting invalid data makes the one-byte file undecodable, so this case tests a
        // thumbnail that exists but cannot be decoded.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File folder = new File(Environment.getExternalStorageDirectory(), "yaoqianshu");
        folder.mkdirs();
        Files.write(new File(folder, "broken.png").toPath(), new byte[] { 1 });
        WeixinManager.shareWeb("http://example.com/invite", "title", "desc", "broken.png", "1");
        assertNull(request().getByteArray("_wxobject_thumbdata"));
    }

    /** WeChat starts the manifest's wxapi alias with resp; returns the entry activity it reaches. */
    private Activity respond(BaseResp resp, int command) throws Exception
    {
        installWeChat();
        Bundle extras = new Bundle();
        // toBundle writes the response's fields into the extras that the entry activity will read
        // back.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WEIXIN_APP_ID";
        int sdkVersion = 638058496;
        // This is the class name of a manifest alias, not of a Java class, so it has to be
        // resolved before the activity can be built.
        Intent intent = new Intent().setClassName(activity, "com.crazycoinfarm.mi.wxapi.WXEntryActivity")
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", command);
        // targetActivity names the real class behind the alias.
        String target = activity.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity;
        // Only create() is run, because the entry activity handles the response and finishes
        // itself within it.
        return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), intent).create().get();
    }

    @Test
    public void authResponseGivesTheScriptTheCode() throws Exception
    {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-1";
        Activity entry = respond(resp, 1);
        assertEquals("[WeixinListen({\"status\":\"OnCodeReturn\",\"param\":\"code-1\"})]", scripts().toString());
        // The entry activity closes itself once it has passed the code on, so it does not stay on
        // top of the game.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void deniedAuthIsAnAuthError() throws Exception
    {
        SendAuth.Resp resp = new SendAuth.Resp();
        // A denied auth produces the fixed OnAuthError status and param, and no code is passed on.
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        respond(resp, 1);
        assertEquals("[WeixinListen({\"status\":\"OnAuthError\",\"param\":\"OnAuthError\"})]", scripts().toString());
    }

    @Test
    public void shareResponseGivesTheScriptItsErrCode() throws Exception
    {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity entry = respond(resp, 2);
        // A cancelled share still calls shareSuccess, with errCode -2, so the script must check
        // errCode itself.
        assertEquals("[shareSuccess({\"errCode\":-2})]", scripts().toString());
        assertTrue(entry.isFinishing());
    }
}
