package unnamed;

/**
 * A paper size in millimetres, long side first. custom marks the user-sized entry.
 */
public final class SheetFormat {
    public final String name;
    public final float width;
    public final float height;
    public final boolean custom;

    public SheetFormat(String name, float width, float height) {
        this(name, width, height, false);
    }

    public SheetFormat(String name, float width, float height, boolean custom) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.custom = custom;
    }
}
