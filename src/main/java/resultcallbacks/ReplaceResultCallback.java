/*
 * Applies a replacement picture returned to the editor activity. It needs three things: an OK
 * code, a URI in the returned intent, and an image layer currently held by the binding's image
 * menu. ReplaceImageCallback then swaps that layer's picture for the URI. If any of the three is
 * missing, the method returns without touching the layers.
 */
package resultcallbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.editor.menu.ImageLayer;
import editor.ReplaceImageCallback;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

/**
 * A picture handed back to the editor's replace launcher replaces the image layer that the image
 * menu shows.
 */
public final class ReplaceResultCallback implements ActivityResultCallback<ActivityResult> {
    public final NorneLixActivity activity;
    public final int kind;

    public ReplaceResultCallback(NorneLixActivity norneLixActivity, int kind) {
        this.activity = norneLixActivity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        Uri uri = data != null ? data.getData() : null;
        // The target layer is looked up when the result arrives. If the image menu holds no item
        // at that moment, the result is ignored.
        ImageLayer item = this.activity.getBinding().menuImage.item;
        if (result.getResultCode() != Activity.RESULT_OK || uri == null || item == null) {
            return;
        }
        new ReplaceImageCallback(this.activity).replace(item, uri);
    }
}
