package views;

import android.graphics.PointF;
import android.view.View;

import kotlin.jvm.functions.Function1;

/** View helpers: click actions and a view's centre. {@link #INSTANCE} is the instance the activity holds. */
public final class ViewHelper {
    public static final ViewHelper INSTANCE = new ViewHelper();

    /** Sets the click action of a view. */
    public static void setOnClick(View view, Function1<? super View, ?> action) {
        view.setOnClickListener(action::invoke);
    }

    /** The view's centre in its parent's coordinates (translation included; scale and rotation keep it). */
    public static PointF centerOf(View view) {
        return new PointF(view.getX() + view.getWidth() / 2f, view.getY() + view.getHeight() / 2f);
    }
}
