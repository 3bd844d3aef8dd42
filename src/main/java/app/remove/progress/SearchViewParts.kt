package app.remove.progress

import android.view.View
import androidx.appcompat.widget.SearchView

// The views of an appcompat SearchView that its drop-down placement reads (the library keeps them private).

/** The view the suggestions drop-down is anchored to. */
internal val SearchView.dropDownAnchor: View
    get() = findViewById<View>(searchSrcText.dropDownAnchor)!!

/** The plate around the query field. */
internal val SearchView.searchPlate: View
    get() = findViewById<View>(androidx.appcompat.R.id.search_plate)!!

/** The query field, whose drop-down lists the suggestions. */
internal val SearchView.searchSrcText: SearchView.SearchAutoComplete
    get() = findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)!!
