// Stand-in for the .NET runtime library that the converted classes were built against:
// System.Type, known here by its full name.
package system;

public class Type
{
    protected String _sFullName;

    public Type()
    {
    }

    public Type(String sFullName)
    {
        _sFullName = sFullName;
    }
}
