// Stand-in for the .NET runtime library that the converted classes were built against:
// System.Object.ToString.
package clr.System;

public final class ObjectStaticWrapper
{
    private ObjectStaticWrapper()
    {
    }

    public static String toString(Object oValue)
    {
        return oValue.toString();
    }
}
