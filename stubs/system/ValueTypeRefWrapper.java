// Stand-in for the .NET runtime library that the converted classes were built against:
// a reference to a boxed value, through which a callee writes a result back into it.
package system;

public class ValueTypeRefWrapper
{
    private final ClrInt32 _iTarget;

    private ValueTypeRefWrapper(ClrInt32 iTarget)
    {
        _iTarget = iTarget;
    }

    public static ValueTypeRefWrapper Box(ClrInt32 iTarget)
    {
        return new ValueTypeRefWrapper(iTarget);
    }

    public void SetValue(Object oValue)
    {
        _iTarget.setValue(((IClrInt)oValue).getValue());
    }
}
