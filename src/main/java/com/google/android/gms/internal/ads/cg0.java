package com.google.android.gms.internal.ads;

import android.content.res.Resources;

import java.util.Locale;

/** Unit and colour helpers. */
public final class cg0 {
    private cg0() {
    }

    /** Density-independent pixels to pixels. */
    public static int m(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A colour as "#RRGGBB", the form the colour lists hold. */
    public static String s(int color) {
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }
}
