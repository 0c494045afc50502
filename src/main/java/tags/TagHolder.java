package tags;

/**
 * The object whose class names the Pablo loader's log lines; kind tells the holders apart.
 */
public final class TagHolder {
    public final int kind;

    public TagHolder(int kind) {
        this.kind = kind;
    }
}
