/*
 * Logging helpers that forward debug and info messages to LogUtil, tagging each with the AgeRange
 * extension ID.
 */
package com.elsarix.extension.agerange.utils;

import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.agerange.AgeRange;

public class Logger
{
    public static void d( String tag, String message, Object... args )
    {
        LogUtil.d(AgeRange.ID, tag, message, args);
    }


    public static void i( String tag, String message, Object... args )
    {
        LogUtil.i(AgeRange.ID, tag, message, args);
    }

}
