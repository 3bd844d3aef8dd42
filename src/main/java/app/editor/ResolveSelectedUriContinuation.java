/*
 * A resume frame for EditorViewModel.resolveSelectedUri. On resume it keeps the result, marks the
 * label with its sign bit as a resumption, and re-enters resolveSelectedUri with its owner and
 * itself.
 */
package app.editor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveSelectedUriContinuation extends ContinuationImpl {
  public int label;
  public final EditorViewModel owner;
  public Object result;

  public ResolveSelectedUriContinuation(EditorViewModel editorViewModel,
      ContinuationImpl continuation) {
    super(continuation);
    this.owner = editorViewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= -2147483648;
    return EditorViewModel.resolveSelectedUri(this.owner, this);
  }
}
