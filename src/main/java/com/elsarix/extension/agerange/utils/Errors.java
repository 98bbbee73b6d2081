/*
 * Prints a throwable's stack trace and, when a context is available, sends its message to that
 * context as an "extension:error" event. The one-argument form uses the context held by AgeRange.
 */
package com.elsarix.extension.agerange.utils;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.agerange.AgeRange;

@SuppressWarnings({"unused", "DanglingJavadoc"})
public class Errors
{
    private final static boolean DEBUG_ENABLED = true;

    /**
     * Prints the exception and dispatches its message to the extension
     * context as an "extension:error" event
     */
    public static void handleException( IExtensionContext context, Throwable e )
    {
        try
        {
            e.printStackTrace();
            if (context != null)
            {
                String msg = "unknown";
                // Reading the message has its own guard, so a failing getMessage still lets the
                // event go out with the fallback text.
                try
                {
                    if (e != null)
                    {
                        msg = e.getMessage();
                    }
                }
                catch (Throwable tt) {}
                context.dispatchEvent("extension:error", msg);
            }
        }
        catch (Exception ex)
        {
            e.printStackTrace();
        }
    }


    public static void handleException( Throwable e )
    {
        handleException(AgeRange.context, e);
    }

}
