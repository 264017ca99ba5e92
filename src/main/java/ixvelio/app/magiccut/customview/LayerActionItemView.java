package ixvelio.app.magiccut.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import graphics.GraphicsUtils;

/** A menu action: an icon over a label, taken from the layout's android:src and android:text. */
public final class LayerActionItemView extends LinearLayout {
    // Sorted by attribute id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private final ImageView imageView;
    private final TextView textView;

    public LayerActionItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(GraphicsUtils.dpToPx(24f), GraphicsUtils.dpToPx(24f)));
        textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(12f);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray values = context.obtainStyledAttributes(attributeSet, ATTRS);
        imageView.setImageDrawable(values.getDrawable(0));
        textView.setText(values.getText(1));
        values.recycle();
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }
}
