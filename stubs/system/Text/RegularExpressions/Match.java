// Stand-in for the .NET runtime library that the converted classes were built against:
// one match of a regular expression.
package system.Text.RegularExpressions;

public class Match extends Capture
{
    public Match(String sValue)
    {
        super(sValue);
    }
}
