package com.common.module.utils

import android.content.Context

/** Screen width in px, set by [setBaseWindowDimensions]. */
var SCREEN_WIDTH: Int = 0

/**
 * Reads the width when called; until the first call, SCREEN_WIDTH stays 0.
 */
fun setBaseWindowDimensions(context: Context) {
    SCREEN_WIDTH = context.resources.displayMetrics.widthPixels
}
