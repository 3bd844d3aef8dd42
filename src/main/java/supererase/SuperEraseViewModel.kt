package supererase

import androidx.lifecycle.ViewModel
import app.util.setEnabledSuspend
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The Super Erase introduction. */
class SuperEraseViewModel : ViewModel()

/** Turns Super Erase on, once the user confirms it in the introduction. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SuperEraseTask(viewModel: SuperEraseViewModel, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = {
    setEnabledSuspend(true)
}
