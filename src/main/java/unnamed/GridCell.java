/*
 * Immutable pair of integer grid coordinates, fixed at construction.
 */
package unnamed;

public final class GridCell {
	public final int gridX, gridY;

	public GridCell(int gridX, int gridY) {
		this.gridX = gridX;
		this.gridY = gridY;
	}
}
