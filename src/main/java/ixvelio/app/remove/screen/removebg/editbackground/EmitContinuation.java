/*
 * Continuation for a suspended collector.emit call: on resume it keeps the result and re-enters
 * emit with itself.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

   public int label;

   public Object result;

   public final FlowCollector collector;

   public EmitContinuation(FlowCollector flowEmitter, Continuation continuation) {
      super(continuation);
      this.collector = flowEmitter;
   }

   @Override
   public final Object invokeSuspend(Object object) {
      this.result = object;
      // The top bit of label is set before re-entering, flagging this call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
