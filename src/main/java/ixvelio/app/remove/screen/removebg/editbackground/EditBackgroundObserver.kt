package ixvelio.app.remove.screen.removebg.editbackground

import ui.MappedFlow

class EditBackgroundObserver(private val viewModel: EditBackgroundViewModel) {
    /**
     * Feeds the view model's mapped state flow into SetStateCoroutine for that same view model.
     */
    suspend fun observe() {
        qc.o0_2.h(
            qc.o0_2.k(MappedFlow(viewModel.stateFlow, 4)),
            SetStateCoroutine(viewModel, null)
        )
    }
}
