/*
 * Inflates add_text_style_see_all_item_view into this FrameLayout and checks that the tv_text
 * child exists. If it is absent, construction throws NullPointerException with that id's resource
 * name. The class also stores a click listener that callers can set and read, but no code in this
 * class attaches it to a view.
 */
package ixvelio.app.magiccut.screen.editor.addtext;

import views.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.magiccut.R;

public final class AddTextStyleItemView extends FrameLayout {
    public AddTextStyleItemView(Context context) {
        super(context, null);
        
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.add_text_style_see_all_item_view, this);
        // The found TextView is not kept; this lookup only confirms the layout contains it.
        if ((TextView) ViewFinder.findChildById(R.id.tv_text, this) == null) {
            String resourceName = getResources().getResourceName(R.id.tv_text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public View.OnClickListener clickListener;

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
