// Stand-in for the .NET runtime library that the converted classes were built against:
// a class that gives its own type data.
package clr.compiler;

import system.Type;

public interface ITypeableImplementable
{
    Type _GetType() throws ClassNotFoundException;
}
