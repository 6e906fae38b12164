/*
 * Canvas object holding a text string; its layer and type share one fixed value.
 */
package unnamed;

public final class TextItem extends CanvasObject {
	public String text = "";

	public TextItem(String text) {
		this.text = text;
		setLayer(-48060);
	}

	@Override
	public final int getType() {
		return -48060;
	}
}
