package com.elsarix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.amazon.venezia.UserAgeDataProvider;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Does the hosts' part for the tests and the example: hands AIR's and Unity's stand-ins an Activity,
 * calls functions by name as AIR does, and reads what the stand-ins print
 */
public class Host
{
    /**
     * The real standard output, so text printed during tests still reaches the console.
     */
    private static final PrintStream console = System.out;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Offset into printed past which await searches; reset by start.
     */
    private static int read;

    public static Activity start()
    {
        Activity activity = Robolectric.buildActivity( Activity.class ).setup().get();
        AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity( activity );
        UnityPlayer.currentActivity = activity;
        // The row is static, so a row set by an earlier test is cleared here.
        UserAgeDataProvider.row = null;
        synchronized (printed)
        {
            printed.reset();
        }
        read = 0;
        // Standard output is teed: each byte goes to the console and to the buffer await searches.
        System.setOut( new PrintStream( new OutputStream()
        {
            @Override
            public void write( int b )
            {
                console.write( b );
                // The buffer is shared between whatever thread prints and await.
                synchronized (printed)
                {
                    printed.write( b );
                }
            }
        }, true ) );
        return activity;
    }

    /** Makes the app installed from the Amazon Appstore, whose provider the stand-in answers */
    public static void installFromAmazonAppstore( Activity activity )
    {
        Robolectric.setupContentProvider( UserAgeDataProvider.class, "amzn_appstore" );
        shadowOf( activity.getPackageManager() ).setInstallSourceInfo( activity.getPackageName(), "com.amazon.venezia", "com.amazon.venezia" );
    }

    public static FREObject call( FREContext context, String name, FREObject... args )
    {
        return context.getFunctions().get( name ).call( context, args );
    }

    /** Runs the main looper until a line printed by a stand-in since the last one read holds the text; returns what follows it on that line */
    public static String await( String text ) throws InterruptedException
    {
        // 250 rounds with 20 ms sleeps give about five seconds before failing.
        for (int i = 0; i < 250; i++)
        {
            shadowOf( Looper.getMainLooper() ).idle();
            String all;
            synchronized (printed)
            {
                all = printed.toString();
            }
            int at = all.indexOf( text, read );
            // A match without its newline yet is skipped, as the line may still be printing.
            int end = at < 0 ? -1 : all.indexOf( '\n', at );
            if (end >= 0)
            {
                // The next search starts at this line's end, so one line never answers two awaits.
                read = end;
                return all.substring( at + text.length(), end ).trim();
            }
            Thread.sleep( 20 );
        }
        throw new AssertionError( "nothing printed " + text );
    }
}
