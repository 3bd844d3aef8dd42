package service

import ixvelio.app.remove.IxveLioApplication

/** The app's services bound to [application]. */
class AppService(val application: IxveLioApplication)
