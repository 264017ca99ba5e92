package ixvelio.app.magiccut.data

import android.net.Uri

/** A saved picture: where its PNG was written. */
data class SaveImageResult(val uri: Uri)
