/*
 * Writes debug and info lines with the extension id as the Android log tag, and prefixes the
 * message with the caller's tag and "::".
 */
package com.elsarix.core.utils;

import android.util.Log;

public class LogUtil
{
    public static void d( String extensionId, String tag, String message, Object... args )
    {
        Log.d( extensionId, tag + "::" + format( message, args ) );
    }


    public static void i( String extensionId, String tag, String message, Object... args )
    {
        Log.i( extensionId, tag + "::" + format( message, args ) );
    }


    /**
     * With no args the message is returned as it is, so a literal "%" such as "50%" is logged
     * unchanged and never goes through String.format.
     */
    private static String format( String message, Object... args )
    {
        return args == null || args.length == 0 ? message : String.format( message, args );
    }

}
