// Stand-in for the .NET runtime library that the converted classes were built against:
// boxing of value types.
package clr.compiler;

import system.ClrInt32;

public final class Boxer
{
    private Boxer()
    {
    }

    public static ClrInt32 Box(int iValue)
    {
        return new ClrInt32(iValue);
    }
}
