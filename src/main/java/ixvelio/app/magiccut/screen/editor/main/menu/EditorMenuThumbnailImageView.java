/*
 * Thumbnail image for editor menu rows. The constructor sets a transparent-circle background,
 * clips the image to rounded corners through a ShapeAppearanceModel, and draws a gray stroke
 * drawable as the foreground over the image.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import android.content.Context;
import android.util.AttributeSet;

import graphics.GraphicsUtils;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.core.content.ContextCompat;

import com.google.android.material.shape.ShapeAppearanceModel;

import ixvelio.app.magiccut.R;

public final class EditorMenuThumbnailImageView extends ShapeableImageView {
    public EditorMenuThumbnailImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setBackgroundResource(R.drawable.ic_transparent_circle);
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        // dpToPx converts the 8 dp corner radius to pixels for the current screen.
        builder.setAllCornerSizes(GraphicsUtils.dpToPx(8.0f));
        setShapeAppearanceModel(builder.build());
        setForeground(ContextCompat.getDrawable(context, R.drawable.bg_stroke_gray_corner_8dp));
    }
}
