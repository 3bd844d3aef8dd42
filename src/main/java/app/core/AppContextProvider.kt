package app.core

import ixvelio.app.remove.IxveLioApplication

/** The application, for code that has no context at hand. */
object AppContextProvider {
    @JvmStatic
    fun get(): IxveLioApplication = IxveLioApplication.instance

    @JvmStatic
    fun getContext(): IxveLioApplication = IxveLioApplication.instance

    /** The application, as the editor's components take it. */
    @JvmStatic
    fun application(): IxveLioApplication = IxveLioApplication.instance

    /** The application context, as the config loader takes it. */
    @JvmStatic
    fun applicationContext(): IxveLioApplication = IxveLioApplication.instance
}
