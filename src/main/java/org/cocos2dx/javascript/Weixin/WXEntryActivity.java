/*
 * Activity that receives results from the WeChat open SDK: onCreate and onNewIntent hand the
 * intent to WeixinManager.api, which calls back onReq or onResp. onResp turns an auth result into
 * a WeixinManager.WxListen call and a share result into shareSuccess. Both callbacks then finish
 * the activity. WeixinManager.regToWx must have set api before any intent arrives.
 */
package org.cocos2dx.javascript.Weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.MIConst;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d("weixin WXEntryActivity", "onCreate");

        try
        {
            Intent intent = getIntent();
            // The try only covers onCreate; the same call in onNewIntent lets an exception
            // propagate.
            WeixinManager.api.handleIntent(intent, this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that started
        // the activity.
        setIntent(intent);
        WeixinManager.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq)
    {
        switch (baseReq.getType())
        {
            default:
                break;
        }

        // Incoming requests get no handling; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp)
    {
        Log.v(MIConst.compositeTag, "weixin WXEntryActivity onResp resp.errCode = " + resp.errCode);

        // Every case here is empty; the outcome is decided in the type switch below.
        switch (resp.errCode)
        {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_OK:
                break;
        }

        switch (resp.getType())
        {
            case ConstantsAPI.COMMAND_SENDAUTH:
            {
                String errorCode, callbackParam;
                // Only ERR_OK carries a usable auth code; every other result, including a user
                // cancel, is reported as OnAuthError.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK)
                {
                    String code = ((SendAuth.Resp) resp).code;
                    Log.d("weixin", "onResp: " + code);

                    errorCode = WeixinManager.OnCodeReturn;
                    // Concatenating with an empty string turns a null code into the text "null".
                    callbackParam = code + "";
                }
                else
                {
                    errorCode = WeixinManager.OnAuthError;
                    callbackParam = WeixinManager.OnAuthError;
                }

                WeixinManager.WxListen(errorCode, callbackParam);

                break;
            }

            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
            {
                // The raw errCode is passed on, so success, cancel and failure all reach the
                // script.
                WeixinManager.shareSuccess(resp.errCode);
                break;
            }
        }

        // finish runs for every response type, including types neither case matches.
        finish();
    }

}
