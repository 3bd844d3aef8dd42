package com.airbnb.epoxy

import androidx.recyclerview.widget.RecyclerView

/** Stands in for Epoxy's internal UnboundedViewPool (R8 name Y_2), the view pool an EpoxyRecyclerView shares. */
class Y_2 : RecyclerView.RecycledViewPool()
