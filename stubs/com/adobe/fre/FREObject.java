// Stand-in for Adobe AIR's FREObject, which AIR provides at run time: a value passed
// between ActionScript and the extension, called members only.
package com.adobe.fre;

public class FREObject
{
    private final Object value;

    private FREObject( Object value )
    {
        this.value = value;
    }

    public static FREObject newObject( boolean value )
    {
        return new FREObject( value );
    }

    public static FREObject newObject( int value )
    {
        return new FREObject( value );
    }

    public static FREObject newObject( String value )
    {
        return new FREObject( value );
    }

    /**
     * Wrong types throw ClassCastException, not AIR's FRETypeMismatchException.
     */
    public String getAsString()
    {
        return (String) value;
    }

    public int getAsInt()
    {
        return (Integer) value;
    }

    public boolean getAsBool()
    {
        return (Boolean) value;
    }
}
