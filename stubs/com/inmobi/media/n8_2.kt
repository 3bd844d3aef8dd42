package com.inmobi.media

/** Stands in for a part of an InMobi ad (R8 name com.inmobi.media.n8_2); no ads here. */
class n8_2
