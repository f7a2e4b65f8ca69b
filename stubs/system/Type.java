// Stand-in for the .NET runtime library that the converted classes were built against:
// System.Type.
package system;

public class Type
{
}
