// Stand-in for the .NET runtime library that the converted classes were built against:
// the type data of one method.
package clr.compiler;

import system.Reflection.ParameterInfo;

public class MethodData
{
    private final String _sName;
    private final ParameterInfo[] _aParameters;
    private final int _iIndex;

    public MethodData(String sName, ParameterInfo[] aParameters, int iIndex)
    {
        _sName = sName;
        _aParameters = aParameters;
        _iIndex = iIndex;
    }
}
