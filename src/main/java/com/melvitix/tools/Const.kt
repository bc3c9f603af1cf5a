package com.melvitix.tools

object Const {

    /**
     * Whether screenshots are allowed (preference "screenshot").
     */
    var screenshot: Boolean = false

    /**
     * Language of the content the app shows, saved with the reading history.
     */
    var appLanguage: String? = null
}
