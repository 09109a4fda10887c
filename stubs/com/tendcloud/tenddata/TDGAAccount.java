// Stand-in for the TalkingData SDK's player account, which no registry serves: it keeps and logs
// the account id and the level set on it.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TDGAAccount
{
    private static final String TAG = "TDGAAccount";
    private static TDGAAccount sAccount;
    private final String accountId;
    private int level;

    private TDGAAccount(String accountId)
    {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId)
    {
        sAccount = new TDGAAccount(accountId);
        Log.i(TAG, "account:" + accountId);
        return sAccount;
    }

    public static TDGAAccount getTDGAccount(Context context)
    {
        return sAccount;
    }

    public void setLevel(int level)
    {
        this.level = level;
        Log.i(TAG, "account:" + accountId + " level:" + level);
    }
}
