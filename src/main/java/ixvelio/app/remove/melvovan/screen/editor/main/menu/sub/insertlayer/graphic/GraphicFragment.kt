package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import androidx.fragment.app.Fragment

/** The insert-layer tab of graphics; its picks go to the editor's FilterViewModel. */
class GraphicFragment : Fragment()
