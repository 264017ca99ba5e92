/*
 * Handles the color row of the text menu. A custom-color click opens a color picker dialog whose
 * result goes through ColorHexSelectionHandler, which adds a hash sign. A preset color is passed
 * to the menu's color callback as it is, with the menu's current text item.
 */
package app.editor.menu;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import colorpicker.ColorPickerDialog;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.magiccut.customview.ColorEpoxyController;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;
import kotlin.Unit;

public final class TextMenuColorListener implements ColorEpoxyController.Listener {
    public final EditorMenuTextView menuTextView;

    public TextMenuColorListener(EditorMenuTextView editorMenuTextView) {
        this.menuTextView = editorMenuTextView;
    }

    @Override
    public final void onCustomClick() {
        EditorMenuTextView editorMenuTextView = this.menuTextView;
        Context context = editorMenuTextView.getContext();
        AppCompatActivity activity;
        // Only an AppCompatActivity context can host the dialog. Any other context makes this call
        // return without showing anything.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        } else {
            activity = null;
        }
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        // The dialog is shown on the activity's support fragment manager. Its handler is bound to
        // this same menu view, so the chosen hex reaches the same color callback as preset picks.
        ColorPickerDialog.Companion.show(supportFragmentManager, activity, new ColorHexSelectionHandler(editorMenuTextView));
    }

    @Override
    public final void onColorSelected(String color) {
        // Unlike the custom path, no hash sign is added here, so the string arrives at the
        // callback exactly as given.
        Intrinsics.checkNotNullParameter(color, "color");
        EditorMenuTextView editorMenuTextView = this.menuTextView;
        Function2<TextLayerItem, String, Unit> colorCallback = editorMenuTextView.getColorCallback();
        // With no color callback set, the selection is ignored.
        if (colorCallback != null) {
            TextLayerItem textLayerItem = editorMenuTextView.item;
            if (textLayerItem != null) {
                colorCallback.invoke(textLayerItem, color);
            } else {
                // Reached only if a callback is set before the item is assigned. The call throws,
                // so the throw after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
        }
    }
}
