package model

/**
 * One layer of the background edit (the cut-out object or the background), as
 * [ixvelio.app.remove.screen.removebg.editbackground.HistoryParams] keeps it in a snapshot. No
 * caller reads a member of it yet.
 */
class ItemInfo
