package editor

import app.nornelix.callbacks.SelectItemAction

// The shadow and transform sub-menus' done buttons do what the outline's does: back to the
// layer's own menu. They are SelectItemAction under the names the activity uses.

typealias ShadowDoneClickListener = SelectItemAction

typealias TransformDoneClickListener = SelectItemAction
