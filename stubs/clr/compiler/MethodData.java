// Stand-in for the .NET runtime library that the converted classes were built against:
// the type data of one method.
package clr.compiler;

public class MethodData
{
}
