package enums;

/** What a history entry changed; the order is the undo/redo switch's. */
public enum ChangeKind {
    ADD, REMOVE, TRANSFORM, UPDATE, STYLE;

    public static int ordinal(ChangeKind kind) {
        return kind.ordinal();
    }
}
