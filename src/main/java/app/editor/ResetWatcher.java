/*
 * A coroutine body, fed an Integer, that rewrites editorState with a boolean derived from that
 * value. A count of zero or less gives true, so 0 leads to true and 3 to false. A null count
 * passes null to AppUtils.unboxOrFalse. The compare-and-set loop retries until the swap succeeds.
 */
package app.editor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import app.util.AppUtils;

import qc.B0_2;

public final class ResetWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EditorViewModel owner;
   public Object value;

   public ResetWatcher(EditorViewModel editorViewModel, Continuation continuation) {
      super(2, continuation);
      this.owner = editorViewModel;
   }

   public final Continuation create(Object obj, Continuation continuation) {
      ResetWatcher watcher = new ResetWatcher(this.owner, continuation);
      // Keeps the incoming value for invokeSuspend. Because invoke casts its first argument to
      // Integer, any other type throws ClassCastException.
      watcher.value = obj;
      return watcher;
   }

   public final Object invoke(Object obj, Object obj2) {
      return ((ResetWatcher)this.create((Integer)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      Integer count = (Integer)this.value;
      boolean isBusy = AppUtils.unboxOrFalse(count != null ? Boolean.valueOf(count <= 0) : null);
      kotlinx.coroutines.flow.MutableStateFlow editorState = this.owner.editorState;
      Object previousState;
      EditorUiState newState;
      do {
         previousState = editorState.getValue();
         // Rebuilds the new state from each freshly read value, so a write made between the read
         // and the swap is retried on rather than lost. The trailing int goes to copy unchanged.
         newState = EditorUiState.copy((EditorUiState)previousState, null, null, null, null, null, isBusy, null, null, null, null, 991);
      } while(!editorState.compareAndSet(previousState, newState));

      return Unit.INSTANCE;
   }
}
