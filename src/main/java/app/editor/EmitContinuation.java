/*
 * A resume frame for MappingCollector.emit. On resume it stores the result, sets the label's sign
 * bit, and re-enters emit with a null value and itself.
 */
package app.editor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
  public int label;
  public final MappingCollector owner;
  public Object result;

  public EmitContinuation(MappingCollector flowCollector, Continuation continuation) {
    super(continuation);
    this.owner = flowCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit tells emit that this frame is being resumed rather than called fresh.
    this.label |= -2147483648;
    return this.owner.emit(null, this);
  }
}
