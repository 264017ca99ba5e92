/*
 * Passes a hex color picked for a text layer on to the owning text menu's color callback, together
 * with the menu's current text item. The callback and the item are read from the menu view on each
 * call, so later changes to either are seen.
 */
package app.editor.menu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;
import kotlin.Unit;

public final class ColorHexSelectionHandler extends Lambda implements Function1 {
    public final EditorMenuTextView menuView;

    public ColorHexSelectionHandler(EditorMenuTextView editorMenuTextView) {
        super(1);
        this.menuView = editorMenuTextView;
    }

    @Override
    public final Object invoke(Object obj) {
        String colorHex = (String) obj;
        Intrinsics.checkNotNullParameter(colorHex, "colorHex");
        EditorMenuTextView editorMenuTextView = this.menuView;
        Function2<TextLayerItem, String, Unit> colorCallback = editorMenuTextView.getColorCallback();
        if (colorCallback != null) {
            TextLayerItem textLayerItem = editorMenuTextView.item;
            if (textLayerItem != null) {
                // The hash sign is added here, so a pick of ff8800 reaches the callback as
                // #ff8800.
                colorCallback.invoke(textLayerItem, "#".concat(colorHex));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
