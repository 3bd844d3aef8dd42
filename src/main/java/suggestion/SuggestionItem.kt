package suggestion

import services.ServiceItem

/** One suggestion of the assistant: the service it suggests. */
data class SuggestionItem(val type: ServiceItem)
