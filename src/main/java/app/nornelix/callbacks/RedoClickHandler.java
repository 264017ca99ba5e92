/*
 * Redo for the layer editor, working on the edit history held by the activity's view model. After
 * logging the click, it moves the latest undone action from the redo stack onto the undo stack. It
 * then reads the history's last action and replays it: a snapshot restores the whole saved state,
 * and a layer change is replayed by its kind. The undo/redo state is refreshed only when an action
 * was found.
 */
package app.nornelix.callbacks;

import android.os.Bundle;
import android.view.View;

import actions.EditHistory;

import java.util.Stack;

import analytics.AnalyticsTracker;
import actions.EditAction;
import enums.ChangeKind;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.editor.menu.LayerItem;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class RedoClickHandler extends Lambda implements Function1 {

    public final NorneLixActivity activity;

    public RedoClickHandler(NorneLixActivity norneLixActivity) {
        super(1);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        NorneLixActivity norneLixActivity = this.activity;
        Bundle bundle = new Bundle();
        AnalyticsTracker.analytics().recorder.logEvent(null, "TEMPLATE_EDITOR_CLICK_REDO", bundle, false);
        EditHistory editHistory = norneLixActivity.getViewModel().history;
        Stack<EditAction> redoStack = editHistory.redoStack;
        // Nothing moves when the redo stack is empty; the code below still reads lastAction and
        // replays whatever it returns.
        boolean canRedo = !redoStack.isEmpty();
        Stack<EditAction> undoStack = editHistory.undoStack;
        // Move the most recently undone action back onto the undo stack
        if (canRedo) {
            undoStack.add(redoStack.pop());
        }
        // java.util.Stack.peek throws EmptyStackException on an empty stack, so this line needs at
        // least one action on the undo stack.
        Intrinsics.checkNotNullExpressionValue(undoStack.peek(), "undoStack.peek()");
        EditAction action = editHistory.lastAction();
        if (action != null) {
            if (action instanceof EditAction.Snapshot) {
                norneLixActivity.restoreSnapshot(((EditAction.Snapshot) action).state);
            } else if (action instanceof EditAction.LayerChange) {
                EditAction.LayerChange change = (EditAction.LayerChange) action;
                // The kind's ordinal picks the replay: 0 adds the layer back, 1 removes it, 2
                // puts its transform back, and 3 and 4 re-apply it. Any other ordinal does nothing.
                int kind = ChangeKind.ordinal(change.kind);
                LayerItem layer = change.layer;
                switch (kind) {
                    case 0:
                        // Adds the layer back with false as the second flag, at the index stored
                        // in the change.
                        norneLixActivity.addLayer(layer, false, true, change.index);
                        break;
                    case 1:
                        norneLixActivity.removeLayer(layer, false);
                        break;
                    case 2:
                        norneLixActivity.restoreLayerTransform(layer);
                        break;
                    case 3:
                        norneLixActivity.updateLayer(layer, null, false, true);
                        break;
                    case 4:
                        // Kind 4 requires a non-null layer; the other branches pass the layer on
                        // without a check.
                        Intrinsics.checkNotNull(layer);
                        norneLixActivity.applyLayerChange(layer, null, false);
                        break;
                    default:
                        break;
                }
            }
            // Runs after every non-null action, snapshot or layer change, so the activity's
            // undo/redo state follows the new stacks.
            norneLixActivity.updateUndoRedoState();
        }
        return Unit.INSTANCE;
    }
}
