// Stand-in for the .NET runtime library that the converted classes were built against:
// System.IDisposable.
package system;

public interface IDisposable
{
    void Dispose();
}
