/*
 * A second resume frame for MappingCollector.emit, shaped like EmitContinuation. It saves the
 * resumed value, flags the label, and calls emit again with null and itself.
 */
package app.editor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {
   public int label;
   public final MappingCollector owner;
   public Object result;

   public EmitContinuation2(MappingCollector flowCollector, Continuation continuation) {
      super((Continuation)continuation);
      this.owner = flowCollector;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Setting bit 31 marks this call as a resumption of the earlier emit.
      this.label |= -2147483648;
      return this.owner.emit((Object)null, this);
   }
}
