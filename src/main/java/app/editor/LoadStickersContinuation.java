/*
 * A resume frame for EditorViewModel.loadStickers. It records the resumed result, flags the label
 * as resuming, and calls loadStickers again with its owner and itself.
 */
package app.editor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStickersContinuation extends ContinuationImpl {
  /**
   * The constructor leaves this null; only code outside this class assigns it.
   */
  public EditorViewModel outer;
  public int label;
  public final EditorViewModel owner;
  public Object result;

  public LoadStickersContinuation(EditorViewModel owner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= -2147483648;
    return EditorViewModel.loadStickers(this.owner, this);
  }
}
