// Stand-in for the .NET runtime library that the converted classes were built against:
// System.Text.RegularExpressions.Regex, over java.util.regex.
package system.Text.RegularExpressions;

public class Regex
{
    private final java.util.regex.Pattern _rxPattern;

    public Regex(String sPattern)
    {
        _rxPattern = java.util.regex.Pattern.compile(sPattern);
    }

    public MatchCollection Matches(String sInput)
    {
        java.util.ArrayList<Match> aMatches = new java.util.ArrayList<>();
        java.util.regex.Matcher matcher = _rxPattern.matcher(sInput);
        while(matcher.find())
            aMatches.add(new Match(matcher.group()));
        return new MatchCollection(aMatches);
    }
}
