// Stand-in for the .NET runtime library that the converted classes were built against:
// the type data of one parameter.
package system.Reflection;

public class ParameterInfo
{
}
