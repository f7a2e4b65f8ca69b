// Stand-in for the .NET runtime library that the converted classes were built against:
// a boxed System.Int32. It is mutable, so that a callee can write a result back into it.
package system;

public class ClrInt32 implements IClrInt
{
    private int _iValue;

    public ClrInt32(int iValue)
    {
        _iValue = iValue;
    }

    public int getValue()
    {
        return _iValue;
    }

    public void setValue(int iValue)
    {
        _iValue = iValue;
    }

    public String toString()
    {
        return Integer.toString(_iValue);
    }
}
