/*
 * Record of one custom object group: its id, name, active flag, a summary text and the list of its
 * objects that a loader fills in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CustomObjectGroup 
{
    public String listId;
    public String name;
    public boolean active;
    public String summary;
    public final List entries = new ArrayList();
}
