package ixvelio.app.magiccut.screen.editor.main.menu;

import ah.f_2;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.c_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.s_2;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.c0_2;
import com.airbnb.epoxy.d0_2;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import com.google.android.gms.internal.measurement.w2_2;

import d.e_2;

import databinding.EditorMenuMainBinding;

import app.editor.menu.LayerItem;
import app.editor.menu.MainMenuImagePickerHandler;

import f.d_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyController;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView;
import ixvelio.app.magiccut.screen.editor.main.menu.main.LayerDragCallback;
import ixvelio.app.magiccut.screen.editor.main.menu.main.LayerItemModel;
import ixvelio.app.magiccut.screen.editor.main.menu.main.LayerRowModel;
import ixvelio.app.magiccut.screen.editor.main.menu.main.LayerSwipeCallback;

import kotlin.Lazy;
import kotlin.Unit;

/**
 * Main editor menu with the add-text, insert and resize buttons and the layer list. Construction
 * throws NullPointerException naming the first required child missing from editor_menu_main.
 */
public final class EditorMenuMainView extends ConstraintLayout {
    public static final int DEFAULT_INT = 0;
    public final Lazy layerItemController$delegate;
    public final EditorMenuMainBinding binding;
    public Function0<Unit> addTextCallback;
    public Function1<? super Uri, Unit> insertCallback;
    public Function0<Unit> resizeCallback;

    public EditorMenuMainView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.editor_menu_main, this);
        // Id of the first required child view that could not be found.
        int missingId = R.id.btn_add_text;
        // missingId is updated before each lookup, so this order decides which id the exception
        // reports.
        LayerActionItemView btnAddText = (LayerActionItemView) f_2.h(R.id.btn_add_text, this);
        if (btnAddText != null) {
            missingId = R.id.btn_insert;
            LayerActionItemView btnInsert = (LayerActionItemView) f_2.h(R.id.btn_insert, this);
            if (btnInsert != null) {
                missingId = R.id.btn_resize;
                LayerActionItemView btnResize = (LayerActionItemView) f_2.h(R.id.btn_resize, this);
                if (btnResize != null) {
                    missingId = R.id.layout_action;
                    // layout_action is only checked, not kept in the binding. If it is absent,
                    // construction still fails.
                    if ((LinearLayout) f_2.h(R.id.layout_action, this) != null) {
                        missingId = R.id.rcv_layer;
                        EditorMainMenuEpoxyRecyclerView rcvLayer = (EditorMainMenuEpoxyRecyclerView) f_2.h(R.id.rcv_layer, this);
                        if (rcvLayer != null) {
                            // binding is set only here and every other path throws, so it is never
                            // null after construction.
                            binding = new EditorMenuMainBinding(this, btnAddText, btnInsert, btnResize, rcvLayer);
                            layerItemController$delegate = LazyKt.lazy(LayerItemControllerFactory.INSTANCE);
                            // The drag setup in setDraggingListener also goes through
                            // getLayerItemController().
                            rcvLayer.setController(getLayerItemController());
                            Context hostContext = getContext();
                            // Insert is wired only when the context is a d_2. Otherwise btnInsert
                            // gets no handler here.
                            ComponentActivity activity = hostContext instanceof d_2 ? (d_2) hostContext : null;
                            if (activity != null) {
                                c_2 launcher = activity.w(new ta.b_2(this), new e_2());
                                w2_2.d(btnInsert, new MainMenuImagePickerHandler((androidx.activity.result.d_2) launcher, this));
                            }
                            final class AddTextClickHandler extends Lambda implements Function1 {
                                public AddTextClickHandler() {
                                    super(1);
                                }

                                @Override
                                public final Object invoke(Object obj) {
                                    Intrinsics.checkNotNullParameter((View) obj, "it");
                                    // The callback is read at click time, so setting it after
                                    // construction takes effect. While it is null, the click does
                                    // nothing.
                                    Function0<Unit> addTextCallback = EditorMenuMainView.this.getAddTextCallback();
                                    if (addTextCallback != null) {
                                        addTextCallback.invoke();
                                    }
                                    return Unit.INSTANCE;
                                }
                            }
                            w2_2.d(btnAddText, new AddTextClickHandler());
                            final class ResizeClickHandler extends Lambda implements Function1 {
                                public ResizeClickHandler() {
                                    super(1);
                                }

                                @Override
                                public final Object invoke(Object obj) {
                                    Intrinsics.checkNotNullParameter((View) obj, "it");
                                    // Read at click time like the add-text callback, and a no-op
                                    // while null.
                                    Function0<Unit> resizeCallback = EditorMenuMainView.this.getResizeCallback();
                                    if (resizeCallback != null) {
                                        resizeCallback.invoke();
                                    }
                                    return Unit.INSTANCE;
                                }
                            }
                            w2_2.d(btnResize, new ResizeClickHandler());
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId is that view's id.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final EditorMenuMainBinding getBinding() {
        return this.binding;
    }

    public final EditorMainMenuEpoxyController getLayerItemController() {
        return (EditorMainMenuEpoxyController) this.layerItemController$delegate.getValue();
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
     * Null until setInsertCallback is called. The cast narrows the stored wildcard, which still
     * accepts a Uri.
     */
    public final Function1<Uri, Unit> getInsertCallback() {
        return (Function1<Uri, Unit>) this.insertCallback;
    }

    public final void setInsertCallback(Function1<? super Uri, Unit> callback) {
        this.insertCallback = callback;
    }

    /**
     * Only LayerItemModel and LayerRowModel rows are listed for swiping. Each call builds a new
     * s_2 and runs i on the list again, and nothing here removes an earlier one.
     */
    public final void setSwipeLeftListener(Function1<? super LayerItem, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        EditorMainMenuEpoxyRecyclerView editorMainMenuEpoxyRecyclerView = getBinding().rcvLayer;
        SwipeLeftCallbackWrapper swipeCallback = new SwipeLeftCallbackWrapper(callback);
        Class[] modelClasses = {LayerItemModel.class, LayerRowModel.class};
        // 3084: swipe left/right movement flags
        d0_2 swipeConfig = new d0_2<>(editorMainMenuEpoxyRecyclerView, 3084, Arrays.asList(modelClasses));
        LayerSwipeCallback layerSwipeCallback = new LayerSwipeCallback(swipeCallback);
        new s_2(new c0_2(swipeConfig, layerSwipeCallback)).i(editorMainMenuEpoxyRecyclerView);
    }

    public final void setDraggingListener(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        EditorMainMenuEpoxyRecyclerView editorMainMenuEpoxyRecyclerView = getBinding().rcvLayer;
        EditorMainMenuEpoxyController layerItemController = getLayerItemController();
        DraggingCallbackWrapper draggingCallback = new DraggingCallbackWrapper(callback);
        Class[] modelClasses = {LayerItemModel.class, LayerRowModel.class};
        // 196611: drag up/down movement flags
        b0_2 dragConfig = new b0_2<>(layerItemController, editorMainMenuEpoxyRecyclerView, 196611, Arrays.asList(modelClasses));
        LayerDragCallback layerDragCallback = new LayerDragCallback(layerItemController, draggingCallback);
        new s_2(new a0_2(dragConfig, layerItemController, layerDragCallback)).i(editorMainMenuEpoxyRecyclerView);
    }
}
