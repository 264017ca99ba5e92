package actions;

import java.util.Stack;

/** The edit history: the undo stack and the redo stack. */
public final class EditHistory {
    public final Stack<EditAction> undoStack = new Stack<>();
    public final Stack<EditAction> redoStack = new Stack<>();
    /** A new action clears the redo stack. */
    public boolean clearRedoOnPush = true;

    /** The newest action on the undo stack, or null. */
    public final EditAction lastAction() {
        return undoStack.isEmpty() ? null : undoStack.peek();
    }
}
