// Stand-in for the .NET runtime library that the converted classes were built against:
// the static members of System.String that the project calls, handed on to java.lang.String.
package clr.System;

/**
 * Hands the System.String statics on to java.lang.String, so bad input fails with Java exceptions.
 */
public final class StringStaticWrapper
{
    private StringStaticWrapper()
    {
    }

    // Composite formatting: {n} becomes aArgs[n] ("" for null), {{ and }} give one brace, and all
    // else, single quotes included, is copied as it is.
    public static String Format(String sFormat, Object... aArgs)
    {
        java.lang.StringBuilder sbResult = new java.lang.StringBuilder();
        int iPos = 0;
        while(iPos < sFormat.length())
        {
            char cChar = sFormat.charAt(iPos);
            if((cChar == '{' || cChar == '}') && iPos + 1 < sFormat.length() && sFormat.charAt(iPos + 1) == cChar)
            {
                sbResult.append(cChar);
                iPos += 2;
            }
            else if(cChar == '{')
            {
                int iEnd = sFormat.indexOf('}', iPos);
                // Unlike .NET, {0,5} or {0:N2} makes parseInt throw here, and a lone } is copied
                // where .NET throws.
                Object oArg = aArgs[Integer.parseInt(sFormat.substring(iPos + 1, iEnd).trim())];
                sbResult.append(oArg == null ? "" : oArg.toString());
                iPos = iEnd + 1;
            }
            else
            {
                sbResult.append(cChar);
                iPos++;
            }
        }
        return sbResult.toString();
    }

    public static boolean op_Equality(String sLeft, String sRight)
    {
        return java.util.Objects.equals(sLeft, sRight);
    }

    public static boolean Equals(String sLeft, String sRight)
    {
        return java.util.Objects.equals(sLeft, sRight);
    }

    public static boolean IsNullOrEmpty(String sValue)
    {
        return sValue == null || sValue.isEmpty();
    }

    public static String Replace(String sValue, String sOld, String sNew)
    {
        // An empty sOld puts sNew between all characters here; .NET throws.
        return sValue.replace(sOld, sNew == null ? "" : sNew);
    }

    public static String Substring(String sValue, int iStart)
    {
        return sValue.substring(iStart);
    }

    public static String Substring(String sValue, int iStart, int iLength)
    {
        return sValue.substring(iStart, iStart + iLength);
    }

    public static String ToLower(String sValue)
    {
        return sValue.toLowerCase();
    }

    public static boolean StartsWith(String sValue, String sPrefix)
    {
        return sValue.startsWith(sPrefix);
    }

    public static boolean EndsWith(String sValue, String sSuffix)
    {
        return sValue.endsWith(sSuffix);
    }

    public static int get_Length(String sValue)
    {
        return sValue.length();
    }

    public static String Concat(String... aValues)
    {
        java.lang.StringBuilder sbResult = new java.lang.StringBuilder();
        for(String sValue : aValues)
        {
            if(sValue != null)
                sbResult.append(sValue);
        }
        return sbResult.toString();
    }
}
