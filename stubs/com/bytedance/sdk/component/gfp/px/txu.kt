package com.bytedance.sdk.component.gfp.px

import java.io.IOException

/** Stands in for the Pangle SDK's HTTP callback (R8 name txu): a response, or a failure. */
interface txu {
    fun px(gfp: gfp_2, response: hwt?)

    fun px(gfp: gfp_2, exception: IOException)
}
