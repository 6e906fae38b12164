/*
 * Moves one element from a pull parser into a fresh DOM document and turns it back into text when
 * needed. read builds the element with XmlDomBuilder and makes it the document element. convert
 * serialises that element with an identity transformer. Configuration and transform errors are
 * rethrown as XmlPullParserException, so callers handle one exception type.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Captures one element with its whole subtree (such as a customObject nested in a workspace) so
 * it can be parsed again on its own.
 */
final class XmlReader {

    /**
     * The parser must be on the element's start tag; it is left on the matching end tag.
     */
    XmlNode read(final XmlPullParser parser) throws IOException, XmlPullParserException {
        try {
            // Each call builds a new empty document, so captured nodes never share a document.
            final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            document.appendChild(new XmlDomBuilder().readElement(parser, document));
            return new XmlNode(document.getDocumentElement());
        } catch (ParserConfigurationException ex) {
            throw new XmlPullParserException(ex.toString());
        }
    }

    /**
     * Returns the node as XML text, element names kept as written.
     */
    static String convert(final XmlNode node) throws XmlPullParserException {
        try {
            final Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The XML declaration is left out, so the text starts at the element itself.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            final StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(node.element), new StreamResult(writer));
            return writer.toString();
        } catch (TransformerException ex) {
            // The cause is kept only as text in the message.
            throw new XmlPullParserException(ex.toString());
        }
    }
}
