/*
 * Base class whose subclasses receive events through onEvent and report a registration id through
 * registerChannel, which logs success or failure and forwards only a non-empty id to impl.
 */
package com.mob.pushsdk.plugins.a;

import android.content.Context;
import android.text.TextUtils;

import com.mob.pushsdk.impl.i;
import com.mob.tools.utils.Hashon;

public abstract class a {
  protected static final Hashon hashon = new Hashon();
  
  protected i impl = i.b();
  
  protected abstract void onEvent(Context context, int type, Object data);
  
  protected void registerChannel(String channelName, String regId) {
    // A null or empty regId counts as failure, and impl is not called.
    if (TextUtils.isEmpty(regId)) {
      com.mob.pushsdk.b.c.a().b("[" + channelName + "] channel register failure.");
      return;
    } 
    com.mob.pushsdk.b.c.a().b("[" + channelName + "] channel register successful.");
    this.impl.b(regId);
  }
}
