package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The views of the AI background screen that its jobs update: the generation progress and "generate more". */
class BackgroundGenerationBinding(context: Context) {
    val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    val progressText = TextView(context)
    val moreContainer = FrameLayout(context)
    val generateMore = GenerateMoreView(context)

    init {
        root.addView(progress)
        root.addView(progressText)
        moreContainer.addView(generateMore)
        root.addView(moreContainer)
    }
}
