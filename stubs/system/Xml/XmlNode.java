// Stand-in for the .NET runtime library that the converted classes were built against:
// System.Xml.XmlNode, over an org.w3c.dom node, with XPath from javax.xml.xpath.
package system.Xml;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlNode
{
    protected final Node _xnNode;

    public XmlNode(Node xnNode)
    {
        _xnNode = xnNode;
    }

    public String get_Name()
    {
        return _xnNode.getNodeName();
    }

    // The first node that the XPath selects relative to this one, or null when none does.
    public XmlNode SelectSingleNode(String sXPath)
    {
        Node xnFound;
        try
        {
            xnFound = (Node)XPathFactory.newInstance().newXPath().evaluate(sXPath, _xnNode, XPathConstants.NODE);
        }
        catch(XPathExpressionException ex)
        {
            throw new IllegalArgumentException(sXPath, ex);
        }
        if(xnFound == null)
            return null;
        return xnFound instanceof Element ? new XmlElement((Element)xnFound) : new XmlNode(xnFound);
    }
}
