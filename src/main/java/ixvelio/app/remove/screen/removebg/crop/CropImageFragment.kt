package ixvelio.app.remove.screen.removebg.crop

import androidx.fragment.app.Fragment

/** The remove-background crop page; its view models are the editor's and a CropImageViewModel. */
class CropImageFragment : Fragment()
