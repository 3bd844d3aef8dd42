package com.airbnb.epoxy.paging3

import com.airbnb.epoxy.EpoxyController

/**
 * Stands in for Epoxy's PagedListEpoxyController (its paging modules are not served here): an
 * EpoxyController over a paged list, whose models are rebuilt on request.
 */
abstract class PagedListEpoxyController<T : Any> : EpoxyController()
