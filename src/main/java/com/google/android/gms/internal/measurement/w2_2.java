package com.google.android.gms.internal.measurement;

import android.graphics.PointF;
import android.view.View;

import kotlin.jvm.functions.Function1;

/** View helpers: click actions and a view's centre. {@link #e} is the instance the activity holds. */
public final class w2_2 {
    public static final w2_2 e = new w2_2();

    /** Sets the click action of a view. */
    public static void d(View view, Function1<? super View, ?> action) {
        view.setOnClickListener(action::invoke);
    }

    /** The view's centre in its parent's coordinates (translation included; scale and rotation keep it). */
    public static PointF b(View view) {
        return new PointF(view.getX() + view.getWidth() / 2f, view.getY() + view.getHeight() / 2f);
    }
}
