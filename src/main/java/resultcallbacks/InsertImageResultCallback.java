/*
 * Turns a returned image Uri into a new ImageLayer and hands it to the editor activity's addLayer.
 * The transform's width is derived from the current canvas width. The layer gets a fresh view id
 * and a name from uniqueLayerName.
 */
package resultcallbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.editor.menu.ImageLayer;
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;
import ixvelio.app.magiccut.screen.editor.main.model.LayerProperties;

/**
 * The background-removal screen's image becomes a new image layer, selected and recorded in
 * history. It starts in the middle at half the canvas width.
 */
public final class InsertImageResultCallback implements ActivityResultCallback<ActivityResult> {
    public final NorneLixActivity activity;
    public final int kind;

    public InsertImageResultCallback(NorneLixActivity norneLixActivity, int kind) {
        this.activity = norneLixActivity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        Uri uri = data != null ? data.getData() : null;
        // A cancel, or a result with no Uri, adds nothing.
        if (result.getResultCode() != Activity.RESULT_OK || uri == null) {
            return;
        }
        NorneLixActivity norneLixActivity = this.activity;
        int canvasWidth = norneLixActivity.getAspectRatio().getWidth();
        // With a 1080-wide canvas the two width arguments are 540 and 1080. Integer division drops
        // the remainder on odd widths, so 1081 also gives 540.
        LayerTransformInfo transform = new LayerTransformInfo(0f, 1f, 1f, 0.5f, 0.5f, canvasWidth / 2, canvasWidth);
        // View.generateViewId gives each new layer an id that no other view holds.
        ImageLayer layer = new ImageLayer(uri, norneLixActivity.uniqueLayerName("Image"), View.generateViewId(), transform, new LayerProperties());
        norneLixActivity.addLayer(layer, true, true, null);
    }
}
