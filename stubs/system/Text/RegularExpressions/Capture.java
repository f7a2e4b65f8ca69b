// Stand-in for the .NET runtime library that the converted classes were built against:
// the text that a regular expression captured.
package system.Text.RegularExpressions;

public class Capture
{
    private final String _sValue;

    public Capture(String sValue)
    {
        _sValue = sValue;
    }

    public String get_Value()
    {
        return _sValue;
    }
}
