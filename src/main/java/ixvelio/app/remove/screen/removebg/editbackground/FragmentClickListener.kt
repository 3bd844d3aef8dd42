package ixvelio.app.remove.screen.removebg.editbackground

/** The edit-background screen's click listener, by action (see EditBackgroundClickListener). */
typealias FragmentClickListener = EditBackgroundClickListener
