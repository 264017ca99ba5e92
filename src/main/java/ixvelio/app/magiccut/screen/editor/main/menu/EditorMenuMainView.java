/*
 * Builds the main editor menu. It inflates editor_menu_main, looks up its required children in
 * order, and sets a lazily created EditorMainMenuEpoxyController on the layer list. The add-text
 * and resize buttons read their host callbacks only when tapped, so those callbacks can be set
 * after construction. Insert is wired to an activity-result launcher whose results go to
 * InsertPickCallback. Callers add layers with addLayer and attach swipe and drag behaviour to the
 * list, and all of these use the same controller.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import views.ViewFinder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.epoxy.EpoxyTouchHelper;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import views.ViewHelper;

import androidx.activity.result.contract.ActivityResultContracts;

import databinding.EditorMenuMainBinding;
import resultcallbacks.InsertPickCallback;

import app.editor.menu.AddLayerCoroutine;
import app.editor.menu.LayerItem;
import app.editor.menu.MainMenuImagePickerHandler;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyController;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView;
import ixvelio.app.magiccut.screen.editor.main.menu.main.LayerDragCallback;
import ixvelio.app.magiccut.screen.editor.main.menu.main.ImageItemViewModel;
import ixvelio.app.magiccut.screen.editor.main.menu.main.TextItemViewModel;
import ixvelio.app.magiccut.screen.editor.main.menu.main.LayerSwipeCallback;

import kotlin.Lazy;
import kotlin.Unit;

public final class EditorMenuMainView extends ConstraintLayout {
    public static final int DEFAULT_INT = 0;
    /**
     * Built by LayerItemControllerFactory the first time getValue is called, which happens in the
     * constructor. Lazy returns that same instance afterwards, so the list, addLayer and dragging
     * all share one controller.
     */
    public final Lazy layerItemControllerLazy;
    public final EditorMenuMainBinding binding;
    /**
     * May be null, in which case tapping add-text does nothing.
     */
    public Function0<Unit> addTextCallback;
    /**
     * Stored for callers and read back through getInsertCallback.
     */
    public Function1<? super Uri, Unit> insertCallback;
    /**
     * May be null, in which case tapping resize does nothing.
     */
    public Function0<Unit> resizeCallback;

    public EditorMenuMainView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.editor_menu_main, this);
        // Id of the first required child view that could not be found.
        int missingId = R.id.btn_add_text;
        // missingId is set before each lookup, so the throw below names the first view that is
        // absent.
        LayerActionItemView btnAddText = (LayerActionItemView) ViewFinder.findChildById(R.id.btn_add_text, this);
        if (btnAddText != null) {
            missingId = R.id.btn_insert;
            LayerActionItemView btnInsert = (LayerActionItemView) ViewFinder.findChildById(R.id.btn_insert, this);
            if (btnInsert != null) {
                missingId = R.id.btn_resize;
                LayerActionItemView btnResize = (LayerActionItemView) ViewFinder.findChildById(R.id.btn_resize, this);
                if (btnResize != null) {
                    missingId = R.id.layout_action;
                    // layout_action is only checked for presence and is not bound.
                    if ((LinearLayout) ViewFinder.findChildById(R.id.layout_action, this) != null) {
                        missingId = R.id.rcv_layer;
                        EditorMainMenuEpoxyRecyclerView rcvLayer = (EditorMainMenuEpoxyRecyclerView) ViewFinder.findChildById(R.id.rcv_layer, this);
                        if (rcvLayer != null) {
                            binding = new EditorMenuMainBinding(this, btnAddText, btnInsert, btnResize, rcvLayer);
                            // This assignment must come before the next line, because
                            // getLayerItemController reads this field and would fail if it were
                            // still null.
                            layerItemControllerLazy = LazyKt.lazy(LayerItemControllerFactory.INSTANCE);
                            rcvLayer.setController(getLayerItemController());
                            Context hostContext = getContext();
                            // Insert is wired only when the context is an AppCompatActivity. Otherwise btnInsert
                            // gets no handler here.
                            ComponentActivity activity = hostContext instanceof AppCompatActivity ? (AppCompatActivity) hostContext : null;
                            if (activity != null) {
                                // Registering here has the same timing rule as any
                                // registerForActivityResult call: it must happen before the
                                // activity is STARTED.
                                ActivityResultLauncher<Intent> launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new InsertPickCallback(this));
                                ViewHelper.setOnClick(btnInsert, new MainMenuImagePickerHandler(launcher, this));
                            }
                            // The handler looks up addTextCallback on each tap rather than
                            // capturing it now, so a callback set later still takes effect. A null
                            // callback turns the tap into a no-op.
                            final class AddTextClickHandler extends Lambda implements Function1 {
                                public AddTextClickHandler() {
                                    super(1);
                                }

                                @Override
                                public final Object invoke(Object obj) {
                                    // The tapped view is checked for null but otherwise ignored.
                                    Intrinsics.checkNotNullParameter((View) obj, "it");
                                    Function0<Unit> addTextCallback = EditorMenuMainView.this.getAddTextCallback();
                                    if (addTextCallback != null) {
                                        addTextCallback.invoke();
                                    }
                                    return Unit.INSTANCE;
                                }
                            }
                            ViewHelper.setOnClick(btnAddText, new AddTextClickHandler());
                            // Uses the same pattern for resize: resizeCallback is read on each tap
                            // and skipped when null.
                            final class ResizeClickHandler extends Lambda implements Function1 {
                                public ResizeClickHandler() {
                                    super(1);
                                }

                                @Override
                                public final Object invoke(Object obj) {
                                    Intrinsics.checkNotNullParameter((View) obj, "it");
                                    Function0<Unit> resizeCallback = EditorMenuMainView.this.getResizeCallback();
                                    if (resizeCallback != null) {
                                        resizeCallback.invoke();
                                    }
                                    return Unit.INSTANCE;
                                }
                            }
                            ViewHelper.setOnClick(btnResize, new ResizeClickHandler());
                            // Returning here skips the throw, which runs only when a lookup
                            // returned null.
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final EditorMenuMainBinding getBinding() {
        return this.binding;
    }

    public final EditorMainMenuEpoxyController getLayerItemController() {
        return (EditorMainMenuEpoxyController) this.layerItemControllerLazy.getValue();
    }

    /** Lists the layer at index (0 is the top) and scrolls the list there. */
    public final void addLayer(LayerItem item, int index) {
        // The controller receives the layer first, and then AddLayerCoroutine is started with this
        // view and the same index.
        getLayerItemController().addLayer(item, index);
        new AddLayerCoroutine(this, index).start();
    }

    public final Function0<Unit> getResizeCallback() {
        return this.resizeCallback;
    }

    public final void setResizeCallback(Function0<Unit> callback) {
        this.resizeCallback = callback;
    }

    public final Function0<Unit> getAddTextCallback() {
        return this.addTextCallback;
    }

    public final void setAddTextCallback(Function0<Unit> callback) {
        this.addTextCallback = callback;
    }

    /**
     * Unchecked cast that narrows the wildcard type of the same stored function, which may be
     * null.
     */
    public final Function1<Uri, Unit> getInsertCallback() {
        return (Function1<Uri, Unit>) this.insertCallback;
    }

    public final void setInsertCallback(Function1<? super Uri, Unit> callback) {
        this.insertCallback = callback;
    }

    /**
     * Only LayerItemModel and LayerRowModel rows are listed for swiping. Each call builds a new
     * ItemTouchHelper and attaches it to the list again, and nothing here removes an earlier one.
     */
    public final void setSwipeLeftListener(Function1<? super LayerItem, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        EditorMainMenuEpoxyRecyclerView editorMainMenuEpoxyRecyclerView = getBinding().rcvLayer;
        // Wraps the host listener so that LayerSwipeCallback gets a Function1 over LayerItem that
        // returns Unit.
        SwipeLeftCallbackWrapper swipeCallback = new SwipeLeftCallbackWrapper(callback);
        // Only rows whose model is one of these two classes can be swiped; other rows ignore the
        // gesture.
        Class[] modelClasses = {ImageItemViewModel.class, TextItemViewModel.class};
        // 3084: swipe left/right movement flags
        EpoxyTouchHelper.SwipeBuilder3 swipeConfig = EpoxyTouchHelper.initSwiping(editorMainMenuEpoxyRecyclerView).leftAndRight().withTargets(modelClasses);
        LayerSwipeCallback layerSwipeCallback = new LayerSwipeCallback(swipeCallback);
        swipeConfig.andCallbacks(layerSwipeCallback);
    }

    /**
     * Each call builds another drag helper and attaches it to rcvLayer; nothing here detaches an
     * earlier one.
     */
    public final void setDraggingListener(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        EditorMainMenuEpoxyRecyclerView editorMainMenuEpoxyRecyclerView = getBinding().rcvLayer;
        // This is the same lazily created controller that the constructor set on rcvLayer, so
        // dragging acts on the list's own models.
        EditorMainMenuEpoxyController layerItemController = getLayerItemController();
        DraggingCallbackWrapper draggingCallback = new DraggingCallbackWrapper(callback);
        Class[] modelClasses = {ImageItemViewModel.class, TextItemViewModel.class};
        // 196611: drag up/down movement flags
        EpoxyTouchHelper.DragBuilder4 dragConfig = EpoxyTouchHelper.initDragging(layerItemController).withRecyclerView(editorMainMenuEpoxyRecyclerView).forVerticalList().withTargets(modelClasses);
        LayerDragCallback layerDragCallback = new LayerDragCallback(layerItemController, draggingCallback);
        dragConfig.andCallbacks(layerDragCallback);
    }
}
