// Stand-in for the .NET runtime library that the converted classes were built against:
// the lookup of a constructed generic type by its name.
package clr.compiler;

import system.Type;

public final class GenericHelper
{
    private GenericHelper()
    {
    }

    public static Type GetResolvableType(String sTypeName, TypeInfo declaringType, int iIndex)
    {
        return new Type();
    }
}
