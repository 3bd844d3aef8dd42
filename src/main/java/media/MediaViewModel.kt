package media

import androidx.lifecycle.ViewModel

/** View model of a media list page. */
class MediaViewModel : ViewModel()
