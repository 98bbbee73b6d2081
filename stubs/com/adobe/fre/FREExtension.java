// Stand-in for Adobe AIR's FREExtension, which AIR provides at run time.
package com.adobe.fre;

public interface FREExtension
{
    void initialize();

    FREContext createContext( String extId );

    void dispose();
}
