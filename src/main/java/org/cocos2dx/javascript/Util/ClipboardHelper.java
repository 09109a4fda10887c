/*
 * Copies a string to the system clipboard by posting the write to the main looper, so copyString
 * can be called from a thread other than the main one.
 */
package org.cocos2dx.javascript.Util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.cocos2dx.javascript.AppActivity;

public class  ClipboardHelper{

    public static void copyString(final String str){
        Log.v("ClipboardHelper","copy str:"+str);
        // The clipboard write runs later on the main thread, so copyString returns before the clip
        // is set.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Context context = AppActivity.getContext();
                final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has a null label and holds str as plain text.
                final ClipData clipData = ClipData.newPlainText(null, str);
                clipboardManager.setPrimaryClip(clipData);
            }
        });
    }
}
