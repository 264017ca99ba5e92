/*
 * Rebuilds the text layer's style with only the colour changed, then hands the old and the new
 * layer to the activity's updateTextLayer. The layer id, transform and properties carry over
 * unchanged.
 */
package editor;

import android.graphics.Color;

import app.editor.menu.TextLayerItem;
import ixvelio.app.magiccut.screen.editor.common.TextItem;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A swatch or picked colour ("#RRGGBB") becomes the text layer's colour.
 */
public final class TextColorCallback extends Lambda<Unit> implements Function2<TextLayerItem, String, Unit> {
    public final NorneLixActivity activity;

    public TextColorCallback(NorneLixActivity norneLixActivity) {
        super(2);
        this.activity = norneLixActivity;
    }

    @Override
    public final Unit invoke(TextLayerItem item, String color) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(color, "color");
        TextItem style = item.textStyle;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // any update happens. For example, "#FF0000" becomes the int for opaque red, and every
        // other style field is copied as it is.
        TextItem newStyle = new TextItem(style.getId(), style.getText(), style.getTextSize(), Color.parseColor(color),
                style.getGravity(), style.getFont(), style.getTextStyle());
        this.activity.updateTextLayer(item, new TextLayerItem(item.getLayerId(), newStyle, item.getTransformInfo(), item.getProperties()));
        return Unit.INSTANCE;
    }
}
