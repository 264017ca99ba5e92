package editor;

import android.view.View;

import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

/**
 * The done button of a layer's menu (kind 0: background, 1: image or text): the selection is
 * cleared and the main menu comes back.
 */
public final class MenuDoneClickListener implements View.OnClickListener {
    public final NorneLixActivity activity;
    public final int kind;

    public MenuDoneClickListener(NorneLixActivity norneLixActivity, int kind) {
        this.activity = norneLixActivity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.activity.resetAndShowMainMenu();
    }
}
