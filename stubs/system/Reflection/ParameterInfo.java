// Stand-in for the .NET runtime library that the converted classes were built against:
// the type data of one parameter.
package system.Reflection;

public class ParameterInfo
{
    private final String _sName;
    private final String _sTypeName;
    private final int _iPosition;

    public ParameterInfo(String sName, String sTypeName, int iPosition)
    {
        _sName = sName;
        _sTypeName = sTypeName;
        _iPosition = iPosition;
    }
}
