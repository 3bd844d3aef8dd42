/*
 * Holds the remove-text and remove-wire screen state: the chosen service, an erase session id,
 * separate text and wire erase results, an optional loading message resource and an error flag.
 * Both erase results start uninitialised.
 */
package app.editor

import app.common.TextResource
import com.mbridge.msdk.video.dynview.constant.text.tzkZUFPjsd

data class RemoveTextWireUiState(
    val selectedService: String? = null,
    val eraseSessionId: String? = null,
    val textEraseState: TextResource = UnInitializedState.INSTANCE,
    val wireEraseState: TextResource = UnInitializedState.INSTANCE,
    val loadingMessageRes: Int? = null,
    val hasError: Boolean = false,
) {
    /**
     * The text before textEraseState is read from an outside constant, not written inline.
     */
    override fun toString(): String =
        "RemoveTextWireUiState(selectedService=$selectedService, eraseSessionId=$eraseSessionId" +
            "${tzkZUFPjsd.fypoagSTwOXV}$textEraseState, wireEraseState=$wireEraseState" +
            ", loadingMessageRes=$loadingMessageRes, hasError=$hasError)"
}
