package core

import ixvelio.app.remove.IxveLioApplication

/** The running application. */
fun currentApplication(): IxveLioApplication = IxveLioApplication.instance
