// Stand-in for the .NET runtime library that the converted classes were built against:
// a generic parameter in type data.
package system;

public class GenericParameterType
{
}
