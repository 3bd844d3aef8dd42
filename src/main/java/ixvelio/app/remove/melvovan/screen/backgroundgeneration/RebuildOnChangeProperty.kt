/*
 * A delegated property that asks its controller for a model rebuild after each assignment.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class RebuildOnChangeProperty private constructor(
  private val controller: BackgroundGenerationController,
  initialValue: Any?,
) : ObservableProperty<Any?>(initialValue) {

  constructor(controller: BackgroundGenerationController, value: Int) : this(
    controller,
    when (value) {
      // Initial value: 3 gives 0, 4 or 5 give false, and any other value gives an empty list.
      3 -> 0
      4, 5 -> false
      else -> emptyList<Any>()
    },
  )

  // Starts out with a null value
  constructor(controller: BackgroundGenerationController, value: Int, nullInitial: Boolean) : this(
    controller,
    null,
  )

  /**
   * ObservableProperty calls this even when the new value equals the old one.
   */
  override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
    controller.requestModelBuild()
  }
}
