// Stand-in for the .NET runtime library that the converted classes were built against:
// a boxed System.Int32 read as an int.
package system;

public interface IClrInt
{
    int getValue();
}
