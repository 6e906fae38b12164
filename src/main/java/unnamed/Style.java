/*
 * Record of a saved style whose settings are held as a JSON object parsed from text.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class Style {
    public String listId;
    public String name;
    public String type;
    public JSONObject json;

    public final void setJson(String json) {
        try {
            // Malformed text leaves json at its previous value and only prints the stack trace.
            this.json = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final boolean hasNoJson() {
        // True when nothing was parsed or the parsed object's text form is empty.
        return json == null || SchematicUtils.isEmpty(json.toString());
    }
}
