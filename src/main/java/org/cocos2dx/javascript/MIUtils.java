package org.cocos2dx.javascript;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;

public class MIUtils
{
    /**
     * Appends msg as one line to yaoqianshu/log.txt on external storage. Its callers are catch
     * blocks, so it never throws.
     */
    public static void writeToDisk(String msg)
    {
        File dir = new File(Environment.getExternalStorageDirectory(), "yaoqianshu");
        // The result of mkdirs is not checked. If the folder can't be made, FileWriter throws and
        // the catch only logs it.
        dir.mkdirs();
        // Opening with true appends, so each call adds a line after the earlier ones. The writer
        // is closed even when write throws.
        try (FileWriter writer = new FileWriter(new File(dir, "log.txt"), true))
        {
            writer.write(msg + "\n");
        }
        catch (Exception e)
        {
            Log.e(MIConst.compositeTag, "writeToDisk error:" + e.getMessage());
        }
    }
}
