package featurelist

import androidx.fragment.app.Fragment

/** A list of the app's features; a tap opens the feature in the hosting screen (MultiActionLambda kind 21). */
class FeatureListFragment : Fragment()
