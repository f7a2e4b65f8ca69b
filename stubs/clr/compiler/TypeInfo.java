// Stand-in for the .NET runtime library that the converted classes were built against:
// the type data of a class. Its subclass fills it in when it is made, and it records what it is
// given.
package clr.compiler;

import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Type;

public abstract class TypeInfo extends Type
{
    private String _sNamespace;
    private String _sBaseTypeName;
    private final java.util.ArrayList<ParameterInfo[]> _aConstructors = new java.util.ArrayList<>();
    private int _iCacheSize;

    protected TypeInfo()
    {
        createTypeData();
        createConstructorData();
        createReflectionCache();
    }

    public abstract void createTypeData();

    public abstract void createConstructorData();

    public abstract void createReflectionCache();

    protected abstract String[] GetNonPrivateMethodsNames();

    protected abstract MethodData[] createMethodData(String sMethodName);

    protected void addTypeData(String sFullName, String sNamespace, int iAttributes, Object oOuterType, Object oInterfaces, Object oCustomAttributes)
    {
        _sFullName = sFullName;
        _sNamespace = sNamespace;
    }

    protected void addBaseType(String sBaseTypeName)
    {
        _sBaseTypeName = sBaseTypeName;
    }

    protected void addConstructorData(String sName, int iAttributes, int iFlags, Object oCustomAttributes, Object oSignature, ParameterInfo[] aParameters, GenericParameterType[] aGenericTypes)
    {
        _aConstructors.add(aParameters);
    }

    protected void InitReflectionCache(int iCacheSize, int iFlags)
    {
        _iCacheSize = iCacheSize;
    }

    protected ParameterInfo createParameterInfo(String sName, String sTypeName, int iPosition, int iAttributes, GenericParameterType[] aGenericTypes)
    {
        return new ParameterInfo(sName, sTypeName, iPosition);
    }

    public static MethodData CreateMethodData(String sName, String sInternalName, int iAttributes, int iFlags, Object oCustomAttributes, Object oReturnAttributes, String sSignature, ParameterInfo[] aParameters, GenericParameterType[] aGenericTypes, int iGenericCount, int iVtableSlot, int iIndex)
    {
        return new MethodData(sName, aParameters, iIndex);
    }
}
