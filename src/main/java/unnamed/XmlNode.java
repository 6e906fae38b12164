/*
 * Wraps one DOM element so a captured subtree can be passed around and serialised later.
 */
package unnamed;

import org.w3c.dom.Element;

/**
 * An element subtree captured from a pull parser by XmlReader.
 */
final class XmlNode {
    final Element element;

    XmlNode(final Element element) {
        this.element = element;
    }
}
