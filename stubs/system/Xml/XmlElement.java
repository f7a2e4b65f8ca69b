// Stand-in for the .NET runtime library that the converted classes were built against:
// System.Xml.XmlElement, over an org.w3c.dom element.
package system.Xml;

import org.w3c.dom.Element;

public class XmlElement extends XmlNode
{
    public XmlElement(Element eleElement)
    {
        super(eleElement);
    }

    // The attribute's value, or "" when it is absent.
    public String GetAttribute(String sName)
    {
        return ((Element)_xnNode).getAttribute(sName);
    }
}
