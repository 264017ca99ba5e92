/*
 * Undoes the newest edit. On each tap it logs an analytics event, and if the view model's undo
 * stack is not empty, it pops the newest action and pushes it onto the redo stack. For a layer
 * change it then applies the inverse on the activity, chosen by the ordinal of the change kind.
 * The history buttons are refreshed afterwards, but an empty stack returns before that refresh.
 */
package editor;

import android.os.Bundle;
import android.view.View;

import actions.EditHistory;

import actions.EditAction;
import analytics.AnalyticsTracker;
import app.editor.menu.LayerItem;
import enums.ChangeKind;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Undo button handler, the mirror of RedoClickHandler. It moves the newest edit from the undo
 * stack to the redo stack, reverses it on the editor, then refreshes the history buttons.
 */
public final class UndoClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final NorneLixActivity activity;

    public UndoClickHandler(NorneLixActivity norneLixActivity) {
        super(1);
        this.activity = norneLixActivity;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        NorneLixActivity norneLixActivity = this.activity;
        // Logged on every tap, including taps with nothing to undo.
        AnalyticsTracker.analytics().recorder.logEvent(null, "TEMPLATE_EDITOR_CLICK_UNDO", new Bundle(), false);
        EditHistory editHistory = norneLixActivity.getViewModel().history;
        if (editHistory.undoStack.isEmpty()) {
            return Unit.INSTANCE;
        }
        EditAction action = editHistory.undoStack.pop();
        // The action is already on the redo stack before it is reversed. Actions other than
        // LayerChange are moved without any change to the editor.
        editHistory.redoStack.push(action);
        if (action instanceof EditAction.LayerChange) {
            EditAction.LayerChange change = (EditAction.LayerChange) action;
            LayerItem layer = change.layer;
            LayerItem previous = change.previous;
            // The reverse of RedoClickHandler's replay, kind by kind.
            switch (ChangeKind.ordinal(change.kind)) {
                case 0:
                    // Ordinals 0 and 1 invert each other: 0 removes change.layer, and 1 adds it
                    // back at the recorded change.index.
                    norneLixActivity.removeLayer(layer, false);
                    break;
                case 1:
                    norneLixActivity.addLayer(layer, false, true, change.index);
                    break;
                case 2:
                    // Ordinals 2 to 4 put back change.previous, each through its own activity
                    // method.
                    norneLixActivity.restoreLayerTransform(previous);
                    break;
                case 3:
                    norneLixActivity.updateLayer(previous, null, false, true);
                    break;
                case 4:
                    norneLixActivity.applyLayerChange(previous, null, false);
                    break;
                // An ordinal with no case changes nothing, but it still reaches the button refresh
                // below.
                default:
                    break;
            }
        }
        norneLixActivity.updateUndoRedoState();
        return Unit.INSTANCE;
    }
}
