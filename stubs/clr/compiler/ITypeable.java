// Stand-in for the .NET runtime library that the converted classes were built against:
// the argument of the constructors that the type system calls.
package clr.compiler;

public interface ITypeable
{
}
