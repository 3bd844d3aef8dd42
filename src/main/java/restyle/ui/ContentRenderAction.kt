/*
 * Callable object that, given a Composer, passes enabled and content to m_2.a with flags derived
 * from its two stored values.
 */
package restyle.ui

import V9.m_2
import androidx.compose.runtime.Composer
import fb.H1_2

class ContentRenderAction(
    val enabled: Boolean,
    val content: () -> Unit,
    val changedFlags: Int,
    val changedFlags1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, `$flags`: Int) {
        // Forces the lowest bit on, so 4 becomes 5.
        var `$changed` = this.changedFlags or 1
        var `$changed1` = `$changed`
        `$changed` = this.changedFlags1
        m_2.a(this.enabled, this.content, composer, H1_2.Y0(`$changed1`),
            `$changed`)
    }
}
