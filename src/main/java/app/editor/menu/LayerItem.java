/*
 * Read-only view of an editor layer, implemented by TextLayerItem. It exposes the layer's id,
 * title, lock and visibility flags, and its outline, shadow, properties and transform.
 */
package app.editor.menu;

import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo;
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline;
import ixvelio.app.magiccut.screen.editor.main.model.LayerProperties;
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow;

public interface LayerItem {
    int getLayerId();

    LayerOutline getOutline();

    LayerProperties getProperties();

    LayerShadow getShadow();

    LayerTransformInfo getTransformInfo();

    String getTitle();

    boolean isLocked();

    boolean isVisible();
}
