package views;

import android.view.View;
import android.view.ViewGroup;

/** The one child lookup of the hand-written view bindings. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The first view with this id below rootView (rootView itself excluded), or null when absent. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
