/*
 * A resume frame for EditorViewModel.prepareUri. On resume it saves the result, sets the label's
 * sign bit to mark the resumption, and calls prepareUri with null and itself.
 */
package app.editor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareUriContinuation extends ContinuationImpl {
  public int label;
  public final EditorViewModel owner;
  public Object result;

  public PrepareUriContinuation(EditorViewModel editorViewModel,
      ContinuationImpl continuation) {
    super(continuation);
    this.owner = editorViewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= -2147483648;
    return this.owner.prepareUri(null, this);
  }
}
