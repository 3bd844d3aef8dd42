package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import androidx.fragment.app.Fragment

/**
 * The stock-photo tab of the insert-layer menu. Its view models live in its own store or in the
 * hosting activity's (see FragmentOrActivityProvider).
 */
class StockLayerFragment : Fragment()
