/*
 * A HashMap subtype that adds no members and only declares Serializable.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;

public final class SerializableMap extends HashMap
        implements Serializable {
}
