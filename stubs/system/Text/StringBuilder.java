// Stand-in for the .NET runtime library that the converted classes were built against:
// System.Text.StringBuilder, over a java.lang.StringBuilder.
package system.Text;

public class StringBuilder
{
    private final java.lang.StringBuilder _sbText = new java.lang.StringBuilder();

    public StringBuilder Append(String sText)
    {
        _sbText.append(sText);
        return this;
    }

    public StringBuilder AppendLine(String sText)
    {
        _sbText.append(sText).append(System.lineSeparator());
        return this;
    }

    public String toString()
    {
        return _sbText.toString();
    }
}
