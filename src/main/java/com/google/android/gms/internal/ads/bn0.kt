package com.google.android.gms.internal.ads

import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

object bn0 {
    /** The shadow is off. */
    @JvmStatic
    fun e(shadow: LayerShadow) = shadow.id == LayerShadow.None.id
}
