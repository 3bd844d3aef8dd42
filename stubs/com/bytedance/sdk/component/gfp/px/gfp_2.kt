package com.bytedance.sdk.component.gfp.px

/** Stands in for the Pangle SDK's HTTP call (R8 name gfp_2) that a download callback is told about. */
abstract class gfp_2
