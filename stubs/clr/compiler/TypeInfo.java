// Stand-in for the .NET runtime library that the converted classes were built against:
// the type data of a class. Its subclass fills it in when it is made; nothing here reads it back,
// so what it is given is not kept.
package clr.compiler;

import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Type;

public abstract class TypeInfo extends Type
{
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
    }

    protected void addBaseType(String sBaseTypeName)
    {
    }

    protected void addConstructorData(String sName, int iAttributes, int iFlags, Object oCustomAttributes, Object oSignature, ParameterInfo[] aParameters, GenericParameterType[] aGenericTypes)
    {
    }

    protected void InitReflectionCache(int iCacheSize, int iFlags)
    {
    }

    protected ParameterInfo createParameterInfo(String sName, String sTypeName, int iPosition, int iAttributes, GenericParameterType[] aGenericTypes)
    {
        return new ParameterInfo();
    }

    public static MethodData CreateMethodData(String sName, String sInternalName, int iAttributes, int iFlags, Object oCustomAttributes, Object oReturnAttributes, String sSignature, ParameterInfo[] aParameters, GenericParameterType[] aGenericTypes, int iGenericCount, int iVtableSlot, int iIndex)
    {
        return new MethodData();
    }
}
