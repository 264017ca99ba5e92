package com.google.android.gms.internal.ads;

import java.util.Stack;

import actions.EditAction;

/** The edit history: d is the undo stack, e the redo stack. */
public final class le0 {
    public final Stack<EditAction> d = new Stack<>();
    public final Stack<EditAction> e = new Stack<>();
    /** A new action clears the redo stack. */
    public boolean c = true;

    /** The newest action on the undo stack, or null. */
    public final EditAction a() {
        return d.isEmpty() ? null : d.peek();
    }
}
