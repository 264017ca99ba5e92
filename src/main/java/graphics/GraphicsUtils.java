package graphics;

import android.content.res.Resources;

import java.util.Locale;

/** Unit and colour helpers. */
public final class GraphicsUtils {
    private GraphicsUtils() {
    }

    /** Density-independent pixels to pixels. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A colour as "#RRGGBB", the form the colour lists hold. */
    public static String toHexColor(int color) {
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }
}
