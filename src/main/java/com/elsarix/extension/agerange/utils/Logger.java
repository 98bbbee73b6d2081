package com.elsarix.extension.agerange.utils;

import com.elsarix.core.utils.LogUtil;

public class Logger
{
    public static void d( String tag, String message, Object... args )
    {
        LogUtil.d("com.elsarix.AgeRange", tag, message, args);
    }


    public static void i( String tag, String message, Object... args )
    {
        LogUtil.i("com.elsarix.AgeRange", tag, message, args);
    }

}
