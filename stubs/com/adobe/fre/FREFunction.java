// Stand-in for Adobe AIR's FREFunction, which AIR provides at run time.
package com.adobe.fre;

public interface FREFunction
{
    FREObject call( FREContext context, FREObject[] args );
}
