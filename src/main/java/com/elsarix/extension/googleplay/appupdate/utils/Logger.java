/*
 * Tags every app update log line with Appupdate.ID: d and i forward to LogUtil, so output reads
 * "tag::message" under that id.
 */
package com.elsarix.extension.googleplay.appupdate.utils;

import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.googleplay.appupdate.Appupdate;

public class Logger
{
    public static void d( String tag, String message, Object... args )
    {
        LogUtil.d(Appupdate.ID, tag, message, args);
    }


    public static void i( String tag, String message, Object... args )
    {
        LogUtil.i(Appupdate.ID, tag, message, args);
    }

}
