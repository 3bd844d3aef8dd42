package media

import androidx.fragment.app.Fragment

/** A media list page; its view model is a MediaViewModel. */
class MediaFragment : Fragment()
