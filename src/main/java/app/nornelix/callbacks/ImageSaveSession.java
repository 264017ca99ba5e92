/*
 * Editor view model for the save screen, built on the shared base with the same four dependencies.
 * It holds three pieces of state side by side: a flow of the screen's UI model, an edit history,
 * and an insertion-ordered set of history states recorded at saves. The UI model pairs an optional
 * save result with a popup flag and compares by value. A StateFlow skips a new value equal to the
 * current one, so pushing an equal model does not count as a change.
 */
package app.nornelix.callbacks;

import android.content.Context;

import kotlinx.coroutines.flow.StateFlowKt;
import actions.EditHistory;

import java.util.LinkedHashSet;

import kotlinx.coroutines.flow.MutableStateFlow;

import api.ApiCall;
import bitmap.BitmapHandler;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.magiccut.data.SaveImageResult;
import ixvelio.app.magiccut.repository.SubscriptionRepository;
import viewmodel.BaseEditorViewModel;

/**
 * Save view model. It holds the UI state, its own edit history and the saved states.
 */
public final class ImageSaveSession extends BaseEditorViewModel {
    /**
     * The flow starts from the empty model: no save result and the popup hidden.
     */
    public final MutableStateFlow<SaveGalleryUiModel> uiState = StateFlowKt.MutableStateFlow(new SaveGalleryUiModel(0));
    public final EditHistory history = new EditHistory();
    /**
     * A LinkedHashSet keeps each state once in insertion order, so recording the same state twice
     * adds nothing.
     */
    public final LinkedHashSet savedStates = new LinkedHashSet();

    public ImageSaveSession(Context context, ApiCall call, BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository) {
        super(context, call, bitmapHandler, subscriptionRepository);
    }

    /**
     * The history actions current at each save, read as saved states: back asks before leaving
     * only when the current action is not among them.
     */
    public final LinkedHashSet getSavedStates() {
        return this.savedStates;
    }

    public static final class SaveGalleryUiModel {
        public final SaveImageResult saveImageResult;
        public final boolean shouldShowSaveImagePopup;

        public SaveGalleryUiModel() {
            this(0);
        }

        public SaveGalleryUiModel(int flags) {
            this(null, false);
        }

        public SaveGalleryUiModel(SaveImageResult saveImageResult, boolean shouldShowSaveImagePopup) {
            this.saveImageResult = saveImageResult;
            this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SaveGalleryUiModel)) {
                return false;
            }
            SaveGalleryUiModel saveGalleryUiModel = (SaveGalleryUiModel) obj;
            // Value equality over both fields; two models with null results and the same flag are
            // equal.
            return Intrinsics.areEqual(this.saveImageResult, saveGalleryUiModel.saveImageResult) && this.shouldShowSaveImagePopup == saveGalleryUiModel.shouldShowSaveImagePopup;
        }

        @Override
        public final int hashCode() {
            SaveImageResult saveImageResult = this.saveImageResult;
            // Combines as resultHash * 31 + flag, so a null result with the popup shown hashes to
            // 0 * 31 + 1 = 1, and models that are equal share a hash.
            int hashCode = (saveImageResult == null ? 0 : saveImageResult.hashCode()) * 31;
            boolean shouldShow = this.shouldShowSaveImagePopup;
            int flag = shouldShow ? 1 : 0;
            if (flag != 0) {
                flag = 1;
            }
            return hashCode + flag;
        }

        @Override
        public final String toString() {
            return "SaveGalleryUiModel(saveImageResult=" + this.saveImageResult + ", shouldShowSaveImagePopup=" + this.shouldShowSaveImagePopup + ")";
        }
    }
}
