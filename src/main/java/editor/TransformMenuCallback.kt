package editor

import android.view.View
import android.widget.CompoundButton
import actions.EditActions
import app.editor.menu.LayerItem
import app.editor.menu.LayerCopies
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity

/**
 * The transform sub-menu's callback, told apart by the clicked view: rotate by 90 degrees, mirror
 * (the preview picks the axis for a layer turned sideways), reset to the transform the layer had
 * when the sub-menu opened, or lock through the switch (checked = unlocked). A transform that
 * changed is recorded like a gesture's; a lock change like any other style change.
 */
class TransformMenuCallback(
    private val activity: NorneLixActivity
) : (View, LayerItem) -> Unit {

    override fun invoke(view: View, item: LayerItem) {
        val preview = activity.preview
        val id = item.layerId
        if (view.id == R.id.switch_on_off) {
            val layer = activity.findLayerById(id)
            val locked = !(view as CompoundButton).isChecked
            if (layer.isLocked != locked) {
                activity.applyLayerChange(LayerCopies.withProperties(layer, locked, null, null, null, 14), layer, true)
            }
            return
        }
        val before = preview.getLayerTransformInfo(id) ?: return
        when (view.id) {
            R.id.transform_90 -> preview.rotateLayer90(id)
            R.id.transform_flip_horizontal -> preview.mirrorLayerRtl(id)
            R.id.transform_flip_vertical -> preview.mirrorLayerLtr(id)
            R.id.btn_reset -> preview.setLayerTransform(id, item.transformInfo)
        }
        val after = preview.getLayerTransformInfo(id) ?: return
        if (after != before) {
            val layer = activity.findLayerById(id)
            activity.pushHistory(EditActions.layerChange(LayerCopies.withTransform(layer, after), 3, LayerCopies.withTransform(layer, before), null, 8))
            preview.selectLayer(id)
        }
    }
}
