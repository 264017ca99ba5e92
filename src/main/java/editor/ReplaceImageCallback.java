package editor;

import android.net.Uri;

import app.editor.menu.ImageLayer;
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import replace.ReplaceResult;

/**
 * The image menu's replacement picture takes the layer's place, where the layer now stands on the
 * preview, recorded in history.
 */
public final class ReplaceImageCallback extends Lambda<Unit> implements Function2<ReplaceResult, ImageLayer, Unit> {
    public final NorneLixActivity activity;

    public ReplaceImageCallback(NorneLixActivity norneLixActivity) {
        super(2);
        this.activity = norneLixActivity;
    }

    @Override
    public final Unit invoke(ReplaceResult result, ImageLayer item) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(item, "item");
        replace(item, result.getUri());
        return Unit.INSTANCE;
    }

    /** A layer that the preview no longer holds is left alone. */
    public final void replace(ImageLayer item, Uri uri) {
        LayerTransformInfo transform = this.activity.getPreview().getLayerTransformInfo(item.getLayerId());
        if (transform == null) {
            return;
        }
        ImageLayer previous = item.copy(item.getUri(), item.getTitle(), item.getLayerId(), transform, item.getProperties());
        ImageLayer replaced = item.copy(uri, item.getTitle(), item.getLayerId(), transform, item.getProperties());
        this.activity.updateLayer(replaced, previous, true, true);
    }
}
