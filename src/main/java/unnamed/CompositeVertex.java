package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CompositeVertex extends Point2D {
	private final List children = new ArrayList();

	// Moves this vertex and puts every attached vertex on the same position
	public CompositeVertex moveTo(float x, float y) {
		// Calls Point2D's version explicitly. The override below routes setPosition to moveTo, so
		// calling it here would recurse.
		super.setPosition(x, y);
		for (int i = 0, max = children.size(); i < max; i++) {
			final CompositeVertex child = (CompositeVertex) children.get(i);
			// Attached vertices get their fields set directly, so their own attached vertices do
			// not move.
			child.x = x;
			child.y = y;
		}
		return this;
	}

	@Override
	public final Point2D setPosition(float x, float y) {
		return moveTo(x, y);
	}
}
