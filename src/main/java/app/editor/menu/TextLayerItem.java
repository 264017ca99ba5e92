/*
 * Holds one text layer in the editor menu: its id, text style, transform and layer properties, all
 * fixed at construction. The title comes from the style's text, while visibility, lock, outline
 * and shadow are read through the properties object. Equality and hashing use all four fields.
 * copy$default builds a new item by taking chosen fields from an existing one.
 */
package app.editor.menu;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo;
import ixvelio.app.magiccut.screen.editor.common.TextItem;
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline;
import ixvelio.app.magiccut.screen.editor.main.model.LayerProperties;
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow;

public final class TextLayerItem implements LayerItem {
    public final int layerId;
    public final LayerProperties properties;
    public final LayerTransformInfo transformInfo;
    public final TextItem textStyle;

    /**
     * Gives a new text layer a fresh LayerProperties, so its visibility, lock, outline and shadow
     * start from that class's defaults.
     */
    public TextLayerItem(int layerId, TextItem textStyle, LayerTransformInfo transformInfo) {
        this(layerId, textStyle, transformInfo, new LayerProperties());
    }

    @Override
    public final int getLayerId() {
        return this.layerId;
    }

    // Each set bit in the mask takes that value from the source item; an unset layer id bit yields 0.
    public static TextLayerItem copy$default(TextLayerItem textLayerItem, TextItem textItem, LayerTransformInfo layerTransformInfo, LayerProperties layerProperties, int mask) {
        int layerId = (mask & 1) != 0 ? textLayerItem.getLayerId() : 0;
        // For example, a mask of 14 keeps the source's style, transform and properties and gives
        // layer id 0. A mask of 15 reproduces all of the source item's fields.
        if ((mask & 2) != 0) {
            textItem = textLayerItem.textStyle;
        }
        if ((mask & 4) != 0) {
            layerTransformInfo = textLayerItem.transformInfo;
        }
        if ((mask & 8) != 0) {
            layerProperties = textLayerItem.properties;
        }
        // These checks run after the mask has been applied. A null argument is therefore accepted
        // only where its bit replaces it with the source value.
        Intrinsics.checkNotNullParameter(textItem, "textStyle");
        Intrinsics.checkNotNullParameter(layerTransformInfo, "transformInfo");
        Intrinsics.checkNotNullParameter(layerProperties, "properties");
        return new TextLayerItem(layerId, textItem, layerTransformInfo, layerProperties);
    }

    @Override
    public final String getTitle() {
        return this.textStyle.getText();
    }

    @Override
    public final boolean isVisible() {
        return getProperties().isShow();
    }

    @Override
    public final LayerOutline getOutline() {
        return getProperties().getOutline();
    }

    @Override
    public final LayerShadow getShadow() {
        return getProperties().getShadow();
    }

    @Override
    public final boolean isLocked() {
        return getProperties().isLocked();
    }

    @Override
    public final String toString() {
        return "EditorMenuTextItem(layerId=" + getLayerId() + ", textStyle=" + this.textStyle + ", transformInfo=" + this.transformInfo + ", properties=" + this.properties + ")";
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the order id, style, transform, properties, multiplying by 31 at
        // each step. It uses the same four fields that equals compares, so equal items hash alike.
        return this.properties.hashCode() + ((this.transformInfo.hashCode() + ((this.textStyle.hashCode() + (Integer.hashCode(getLayerId()) * 31)) * 31)) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextLayerItem)) {
            return false;
        }
        TextLayerItem textLayerItem = (TextLayerItem) obj;
        // Two items with the same id but different transforms are unequal, because all four fields
        // must match.
        return getLayerId() == textLayerItem.getLayerId() && Intrinsics.areEqual(this.textStyle, textLayerItem.textStyle) && Intrinsics.areEqual(this.transformInfo, textLayerItem.transformInfo) && Intrinsics.areEqual(this.properties, textLayerItem.properties);
    }

    /**
     * Every object argument is null-checked before any field is assigned.
     */
    public TextLayerItem(int i, TextItem textStyle, LayerTransformInfo transformInfo, LayerProperties layerProperties) {
        Intrinsics.checkNotNullParameter(textStyle, "textStyle");
        Intrinsics.checkNotNullParameter(transformInfo, "transformInfo");
        Intrinsics.checkNotNullParameter(layerProperties, "properties");
        this.layerId = i;
        this.textStyle = textStyle;
        this.transformInfo = transformInfo;
        this.properties = layerProperties;
    }

    @Override
    public final LayerTransformInfo getTransformInfo() {
        return this.transformInfo;
    }

    @Override
    public final LayerProperties getProperties() {
        return this.properties;
    }
}
