package app.editor.menu;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import colorpicker.ColorPickerDialog;
import gg.p;
import hg.j_2;
import ixvelio.app.magiccut.customview.ColorEpoxyController;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;
import vf.n;

/**
 * Links the color list to the text menu. openColorPicker shows a dialog; onColorSelected passes
 * the chosen string to the color callback.
 */
public final class TextMenuColorListener implements ColorEpoxyController.ColorListener {
    public final EditorMenuTextView menuTextView;

    public TextMenuColorListener(EditorMenuTextView editorMenuTextView) {
        this.menuTextView = editorMenuTextView;
    }

    @Override
    public final void openColorPicker() {
        EditorMenuTextView editorMenuTextView = this.menuTextView;
        Context context = editorMenuTextView.getContext();
        f.d_2 activity;
        // Only a context of type f.d_2 can host the dialog. Any other context makes this call
        // return without showing anything.
        if (context instanceof f.d_2) {
            activity = (f.d_2) context;
        } else {
            activity = null;
        }
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.x();
        j_2.e(supportFragmentManager, "activity.supportFragmentManager");
        // A hex value picked in the dialog reaches ColorHexSelectionHandler, which adds the '#'
        // prefix.
        ColorPickerDialog.Companion.show(supportFragmentManager, activity, new ColorHexSelectionHandler(editorMenuTextView));
    }

    @Override
    public final void onColorSelected(String color) {
        j_2.f(color, "color");
        EditorMenuTextView editorMenuTextView = this.menuTextView;
        // The color is forwarded unchanged, with no '#' added here. The item is read only when a
        // color callback exists.
        p<TextLayerItem, String, n> colorCallback = editorMenuTextView.getColorCallback();
        if (colorCallback != null) {
            TextLayerItem textLayerItem = editorMenuTextView.item;
            if (textLayerItem != null) {
                colorCallback.l(textLayerItem, color);
            } else {
                j_2.l("item");
                throw null;
            }
        }
    }
}
