package unnamed;

import android.util.SparseArray;

public final class XmlEntityEncoder {
	private static XmlEntityEncoder instance;
	private static final String[][] BASIC_ENTITIES = {{"quot", "34"},
			{"amp", "38"}, {"lt", "60"}, {"gt", "62"}};
	private static final String[][] EXTRA_ENTITIES = {{"apos", "39"}};
	/**
	 * Maps a character code to an entity name. For example, 38 maps to "amp".
	 */
	private final SparseArray entityNames = new SparseArray();

	private XmlEntityEncoder() {
		registerEntities(BASIC_ENTITIES);
		registerEntities(EXTRA_ENTITIES);
	}

	public static XmlEntityEncoder getInstance() {
		if (instance == null) instance = new XmlEntityEncoder();
		return instance;
	}

	private void registerEntities(final String[][] entities) {
		String name;
		int code;
		for (int i = 0; i < entities.length; i++) {
			name = entities[i][0];
			code = Integer.parseInt(entities[i][1]);
			entityNames.append(code, name);
		}
	}

	// Named entities where known, numeric references for non-ASCII characters
	public final String escape(final String plainText) {
		// Null input gives null output.
		if (plainText != null) {
			final StringBuilder result = new StringBuilder();
			String entity;
			char current;
			for (int i = 0, length = plainText.length(); i < length; i++) {
				current = plainText.charAt(i);
				// The char widens to an int key, so '&' (38) becomes "&amp;" and '\'' (39) becomes
				// "&apos;".
				entity = (String) entityNames.get(current);
				if (entity == null) {
					// Characters above 127 become decimal references. For example, 'é' (233)
					// becomes "&#233;". A surrogate pair yields one reference to its code point.
					if (current > 127) {
						final int codePoint = plainText.codePointAt(i);
						i += Character.charCount(codePoint) - 1;
						result.append("&#");
						result.append(Integer.toString(codePoint, 10));
						result.append(';');
					} else {
						result.append(current);
					}
				} else {
					result.append('&');
					result.append(entity);
					result.append(';');
				}
			}
			return result.toString();
		}
		return null;
	}
}
