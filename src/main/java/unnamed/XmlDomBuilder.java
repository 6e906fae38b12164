/*
 * Builds a W3C DOM element subtree from a pull parser positioned on a start tag, recursing into
 * child elements and copying text. It leaves the parser on the matching end tag. Namespace
 * declarations become xmlns attributes. isRootElement is never reset, so only the first element
 * this builder reads gets the in-scope bindings; a second readElement call on the same builder
 * treats its element as nested.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class XmlDomBuilder {
	private Document currentDocument;
	private XmlPullParser currentParser;
	private boolean isRootElement = true;

	private static void appendNamespaceAttribute(final XmlPullParser parser, final int namespaceIndex, final Element element) throws XmlPullParserException {
		String attributeName;
		final String prefix = parser.getNamespacePrefix(namespaceIndex);
		final String uri = parser.getNamespaceUri(namespaceIndex);
		if (prefix != null)
			attributeName = "xmlns:" + prefix;
		else
			attributeName = "xmlns";
		// DOM requires this fixed namespace URI on any xmlns or xmlns:prefix attribute.
		element.setAttributeNS("http://www.w3.org/2000/xmlns/", attributeName, uri);
	}

	// The first element gets every namespace in scope, skipping a prefix (or the default namespace) that is declared again further in;
	// later elements only get the namespaces declared on themselves.
	private void appendNamespaceAttributes(XmlPullParser parser, Element element) throws XmlPullParserException {
		if (isRootElement) {
			isRootElement = false;
			// Example: prefix a is declared at depth 1 and again at depth 3. Scanning down from
			// the last index, the depth 1 entry finds a later a and is skipped, so only the depth
			// 3 binding is written. Indexes below getNamespaceCount(0) are the parser's
			// predeclared ones and are not copied.
			final int last = parser.getNamespaceCount(parser.getDepth()) - 1;
			for (int start = last; start >= parser.getNamespaceCount(0); start--) {
				String prefix = parser.getNamespacePrefix(start);
				boolean commitToXml = true;
				for (int end = last; end > start; end--)
					if (Objects.equals(prefix, parser.getNamespacePrefix(end))) {
						commitToXml = false;
						break;
					}
				if (commitToXml)
					appendNamespaceAttribute(parser, start, element);
			}
		} else
			for (int i = parser.getNamespaceCount(parser.getDepth() - 1); i < parser.getNamespaceCount(parser.getDepth()); i++)
				appendNamespaceAttribute(parser, i, element);
	}

	public final Element readElement(final XmlPullParser parser, final Document document) throws IOException, XmlPullParserException {
		currentParser = parser;
		currentDocument = document;

		currentParser.require(XmlPullParser.START_TAG, null, null);
		final String name = currentParser.getName();
		final String namespace = currentParser.getNamespace();
		final String prefix = currentParser.getPrefix();
		String qualifiedName;
		if (prefix != null)
			qualifiedName = prefix + ":" + name;
		else
			qualifiedName = name;
		final Element element = currentDocument.createElementNS(namespace, qualifiedName);
		appendNamespaceAttributes(currentParser, element);

		for (int i = 0; i < currentParser.getAttributeCount(); i++) {
			final String attrNamespace = currentParser.getAttributeNamespace(i);
			String attrName = currentParser.getAttributeName(i);
			final String attrValue = currentParser.getAttributeValue(i);
			// Attributes without a namespace use plain setAttribute; namespaced ones get
			// prefix:name through setAttributeNS.
			if (attrNamespace == null || attrNamespace.length() == 0) {
				element.setAttribute(attrName, attrValue);
			} else {
				final String attrPrefix = currentParser.getAttributePrefix(i);
				if (attrPrefix != null) {
					attrName = attrPrefix + ":" + attrName;
				}
				element.setAttributeNS(attrNamespace, attrName, attrValue);
			}
		}

		while (currentParser.next() != XmlPullParser.END_TAG) {
			if (currentParser.getEventType() == XmlPullParser.START_TAG) {
				element.appendChild(readElement(currentParser, currentDocument));
			} else if (currentParser.getEventType() == XmlPullParser.TEXT) {
				final String text = currentParser.getText();
				element.appendChild(currentDocument.createTextNode(text));
			} else {
				// next() skips comments and processing instructions, so this is reached when the
				// document ends before this element's end tag.
				throw new XmlPullParserException("unexpected event " + XmlPullParser.TYPES[currentParser.getEventType()], currentParser, null);
			}
		}

		// Checks that the closing tag matches this element's namespace and name.
		currentParser.require(XmlPullParser.END_TAG, namespace, name);
		return element;
	}
}
