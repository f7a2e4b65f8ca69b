// Stand-in for the .NET runtime library that the converted classes were built against:
// the matches of a regular expression in an input, in order.
package system.Text.RegularExpressions;

import system.Collections.IEnumerator;

public class MatchCollection
{
    private final java.util.List<Match> _aMatches;

    MatchCollection(java.util.List<Match> aMatches)
    {
        _aMatches = aMatches;
    }

    public IEnumerator GetEnumerator()
    {
        final java.util.Iterator<Match> itMatches = _aMatches.iterator();
        return new IEnumerator()
        {
            private Match _mCurrent;

            public boolean MoveNext()
            {
                _mCurrent = itMatches.hasNext() ? itMatches.next() : null;
                return _mCurrent != null;
            }

            public Object get_Current()
            {
                return _mCurrent;
            }
        };
    }
}
