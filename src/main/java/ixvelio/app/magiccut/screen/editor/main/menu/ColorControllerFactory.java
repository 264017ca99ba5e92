/*
 * Supplies the lazy initializer for the text menu's color picker. Each invoke builds a new
 * ColorEpoxyController and loads it with twenty fixed hex color strings in display order. The
 * shared INSTANCE holds no state, so every Lazy that calls it gets its own controller.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import kotlin.LazyKt;
import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ixvelio.app.magiccut.customview.ColorEpoxyController;

// Builds the color picker controller with the preset text colors
public final class ColorControllerFactory extends Lambda implements Function0 {

    public static final ColorControllerFactory INSTANCE = new ColorControllerFactory();

    public ColorControllerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ColorEpoxyController colorEpoxyController = new ColorEpoxyController();
        colorEpoxyController.setColors(ArraysKt.asList(new String[]{"#FFFFFF", "#000000", "#FFE601", "#FA3232", "#00B05C", "#4481F8", "#FD9F00", "#FF7F50", "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00", "#00FF00", "#008000", "#008080", "#0000FF", "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"}));
        return colorEpoxyController;
    }
}
