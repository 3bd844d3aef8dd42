package app.editor

import app.erase.RemoveObjectViewModel
import app.subscription.SubscriptionViewModel

/** The remove-object tool's current image: its latest edit, else its session; null for other tools. */
fun SubscriptionViewModel.currentImageId(): String? = (this as? RemoveObjectViewModel)?.getImageUrl()
