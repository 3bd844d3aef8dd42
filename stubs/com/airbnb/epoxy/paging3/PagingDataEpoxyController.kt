package com.airbnb.epoxy.paging3

import android.os.Handler
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import kotlinx.coroutines.Dispatchers

/**
 * Stands in for epoxy-paging3's PagingDataEpoxyController (the Maven registry here does not serve
 * epoxy-paging3): an EpoxyController whose models are built one per item of the PagingData it is
 * given, and whose bound positions ask the pager for more.
 */
abstract class PagingDataEpoxyController<T : Any>(
    modelBuildingHandler: Handler = EpoxyController.defaultModelBuildingHandler,
    diffingHandler: Handler = EpoxyController.defaultDiffingHandler
) : EpoxyController(modelBuildingHandler, diffingHandler) {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            requestModelBuild()
        }
    }

    final override fun buildModels() {
        addModels(List(presenter.size) { position -> buildItemModel(position, presenter.peek(position)) })
    }

    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    protected open fun addModels(models: List<EpoxyModel<*>>) {
        super.add(models)
    }

    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?
    ) {
        // Reading the item at a bound position lets the pager load the pages around it.
        if (presenter.size > 0) {
            presenter[minOf(position, presenter.size - 1)]
        }
    }

    /**
     * Presents the data until the next PagingData replaces it.
     */
    open suspend fun submitData(pagingData: PagingData<T>) {
        presenter.collectFrom(pagingData)
    }
}
