/*
 * Calls the static Java entry points that the game script uses and checks what each one produces.
 * The effects checked are the clipboard, the exact script the bridge is handed, and fixed answers.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import org.cocos2dx.javascript.Util.ClipboardHelper;
import org.cocos2dx.javascript.ad.ADCallBack;
import org.junit.Test;

public class ScriptCallsTest extends GameTest
{
    @Test
    public void copyStringPutsTheTextOnTheClipboard()
    {
        ClipboardHelper.copyString("invite-42");
        // Runs any tasks pending on the main looper, so a copy posted there lands before the
        // clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void adEventReachesTheScriptAsOneJsonArgument() throws Exception
    {
        // The quote and closing parenthesis test escaping: a raw ")" could end the script's call
        // early.
        ADCallBack.AdListen("onClose", "say \"hi\")");
        // The quotes arrive as \" inside the JSON string, so say "hi") reaches AdProxyListen whole
        // as the param of one object.
        assertEquals("[AdProxyListen({\"status\":\"onClose\",\"param\":\"say \\\"hi\\\")\"})]", scripts().toString());
    }

    @Test
    public void nativeHandlerAnswersUserIdAndBackScheme()
    {
        // Both answers are fixed strings in this build.
        assertEquals("default", NativeHandler.getUserId());
        assertEquals("weixin://dl/moments", NativeHandler.getBackSchemeURL());
    }
}
