package imaging

import androidx.lifecycle.DefaultLifecycleObserver

/** A view model that follows the lifecycle of the screen it serves. */
interface RemoveLifecycleObserver : DefaultLifecycleObserver
