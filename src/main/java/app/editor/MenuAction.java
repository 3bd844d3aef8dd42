/*
 * A zero-argument editor action whose kind chooses the behaviour: open the premium plan screen,
 * undo, clear the pending service key, open the layer editor, build an EditorToolsHelper, finish,
 * revert to the newest plain history entry, reset history to the initial image, or reload data.
 * Kind 4 returns the new helper; every other branch returns Unit. The history branches rewrite
 * editorState in compare-and-set retry loops and then call updateUndoState, so undo availability
 * follows the stacks.
 */
package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Intent;
import android.net.Uri;

import java.util.Stack;

import kotlin.collections.CollectionsKt;
import app.premium.PremiumIntents;
import app.tools.EditorToolsHelper;

import ixvelio.app.remove.screen.editor.MainEditorActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MenuAction implements Function0 {
    public final MainEditorActivity activity;
    public final int kind;

    public MenuAction(MainEditorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainEditorActivity mainEditorActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int initialValue = MainEditorActivity.INITIAL_VALUE;
                MainEditorActivity mainEditorActivity2 = mainEditorActivity;
                int defaultMode = PremiumPlanActivity.DEFAULT_MODE;
                // Starts the premium plan screen directly with startActivity. TierPopupListener
                // instead launches the same kind of intent through a result launcher.
                Intent intent = PremiumIntents.newIntent(mainEditorActivity2, "select_filter", null, 12);
                mainEditorActivity2.startActivity(intent);
                return unit;
            }
            case 1: {
                int initialValue = MainEditorActivity.INITIAL_VALUE;
                MainEditorActivity mainEditorActivity3 = mainEditorActivity;
                EditorViewModel vm = mainEditorActivity3.getViewModel();
                vm.undo();
                Stack redoStack = vm.editHistory.redoStack;
                // Pops the top redo entry right after undo(). The emptiness check is there because
                // Stack.pop on an empty stack throws EmptyStackException.
                if (!redoStack.isEmpty()) {
                    redoStack.pop();
                }
                // Runs only after both stacks have settled, so the refresh sees the popped redo
                // stack.
                vm.updateUndoState();
                return unit;
            }
            case 2: {
                int initialValue = MainEditorActivity.INITIAL_VALUE;
                EditorViewModel vm2 = mainEditorActivity.getViewModel();
                MutableStateFlow pendingResultState = vm2.pendingServiceKey;
                Object current2;
                // Loops until compareAndSet swaps whatever value is current for null, so the key
                // ends up null even if another thread wrote to it between the read and the swap.
                do {
                    current2 = pendingResultState.getValue();
                } while (!pendingResultState.compareAndSet(current2, null));
                return unit;
            }
            case 3: {
                int initialValue = MainEditorActivity.INITIAL_VALUE;
                mainEditorActivity.openLayerEditor();
                return unit;
            }
            case 4: {
                int initialValue = MainEditorActivity.INITIAL_VALUE;
                MainEditorActivity mainEditorActivity5 = mainEditorActivity;
                EditorViewModel vm4 = mainEditorActivity5.getViewModel();
                // Returns the helper rather than Unit, passing true and layerEditorLauncher to its
                // constructor.
                return new EditorToolsHelper(
                        mainEditorActivity5, vm4, true,
                        mainEditorActivity5.layerEditorLauncher);
            }
            case 5: {
                int initialValue = MainEditorActivity.INITIAL_VALUE;
                mainEditorActivity.finish();
                return unit;
            }
            case 6: {
                EditorViewModel vm5 = mainEditorActivity.getViewModel();
                NavigationStacks history = vm5.editHistory;
                // getClass() throws NullPointerException if editHistory is null, before the stack
                // is touched.
                history.getClass();
                Stack undoStack = history.undoStack;

                // Drop entries carrying an attachment until a plain one is on top
                HistoryEntry topElement = (HistoryEntry) CollectionsKt.lastOrNull(undoStack);
                // Example: if the stack holds A (plain), B (with attachment) and C (with
                // attachment), with C on top, then C and B are popped and A is left on top.
                while (topElement != null && topElement.attachment != null) {
                    undoStack.pop();
                    topElement = (HistoryEntry) CollectionsKt.lastOrNull(undoStack);
                }

                // After the loop, the top entry, if there is one, has a null attachment, so the
                // attachment copied below is null either way.
                HistoryEntry topElement2 = (HistoryEntry) CollectionsKt.lastOrNull(undoStack);
                Uri uri = topElement2 != null ? topElement2.uri : null;

                // Falls back to the initial URI when the stack is empty or the top entry's uri is
                // null.
                if (uri == null) {
                    uri = vm5.getInitialUri();
                }

                MutableStateFlow editorState;
                Object previousState;
                do {
                    // Each retry rebuilds the copy from the freshly read value, so a concurrent
                    // update is not overwritten. The trailing int is passed to copy unchanged.
                    editorState = vm5.editorState;
                } while (!editorState.compareAndSet(previousState = editorState.getValue(),
                        EditorUiState.copy(
                                (EditorUiState) previousState, uri,
                                null, null, topElement2 != null ? topElement2.attachment : null,
                                null, false, null, null,
                                null, null, 1014)));
                vm5.updateUndoState();
                return unit;
            }
            case 7: {
                EditorViewModel vm6 = mainEditorActivity.getViewModel();
                NavigationStacks history6 = vm6.editHistory;
                // Both stacks are emptied before the state is reset to the initial URI, so
                // updateUndoState then sees two empty stacks.
                history6.undoStack.clear();
                history6.redoStack.clear();
                MutableStateFlow editorState6;
                Object previousState6;
                do {
                    editorState6 = vm6.editorState;
                } while (!editorState6.compareAndSet(previousState6 = editorState6.getValue(),
                        EditorUiState.copy(
                                (EditorUiState) previousState6, vm6.getInitialUri(),
                                null, null, null,
                                null, false, null, null,
                                null, null, 950)));
                vm6.updateUndoState();
                return unit;
            }
            default: {
                int initialValue = MainEditorActivity.INITIAL_VALUE;
                // Any kind outside 0 to 7 lands here, including the 8 that TierPopupListener
                // passes for its unlock follow-up.
                mainEditorActivity.loadData();
                return unit;
            }
        }
    }
}
