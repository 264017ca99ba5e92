/*
 * Routes text-menu taps by view id. Two ids open the text editor on the item. The alignment id
 * rewrites the style with a new gravity and passes the old and new layer to updateTextLayer. Any
 * other id falls back to the activity's onLayerOptionClick.
 */
package editor;

import android.view.Gravity;
import android.view.View;

import app.editor.menu.TextLayerItem;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.common.TextItem;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Text menu taps. Edit text and style open the text editor on the layer, alignment steps
 * start, centre, end; the others are the activity's layer options.
 */
public final class TextMenuCallback extends Lambda<Unit> implements Function2<View, TextLayerItem, Unit> {
    public final NorneLixActivity activity;

    public TextMenuCallback(NorneLixActivity norneLixActivity) {
        super(2);
        this.activity = norneLixActivity;
    }

    @Override
    public final Unit invoke(View view, TextLayerItem item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        int id = view.getId();
        if (id == R.id.option_edit_text || id == R.id.option_style) {
            this.activity.openTextEditor(item, true);
        } else if (id == R.id.option_alignment) {
            TextItem style = item.textStyle;
            // START becomes CENTER and END becomes START. Anything else becomes END: CENTER, and
            // also a gravity outside the three, such as LEFT, which is a different constant from
            // START.
            int gravity = style.getGravity() == Gravity.START ? Gravity.CENTER
                    : style.getGravity() == Gravity.END ? Gravity.START : Gravity.END;
            // Every other style field is copied, so only gravity changes, and the layer id,
            // transform and properties carry over.
            TextItem newStyle = new TextItem(style.getId(), style.getText(), style.getTextSize(), style.getTextColor(),
                    gravity, style.getFont(), style.getTextStyle());
            this.activity.updateTextLayer(item, new TextLayerItem(item.getLayerId(), newStyle, item.getTransformInfo(), item.getProperties()));
        } else {
            this.activity.onLayerOptionClick(view, item);
        }
        return Unit.INSTANCE;
    }
}
