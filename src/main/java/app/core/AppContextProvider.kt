package app.core

import ixvelio.app.remove.IxveLioApplication

/** The application, for code that has no context at hand. */
object AppContextProvider {
    @JvmStatic
    fun get(): IxveLioApplication = IxveLioApplication.instance

    @JvmStatic
    fun getContext(): IxveLioApplication = IxveLioApplication.instance
}
