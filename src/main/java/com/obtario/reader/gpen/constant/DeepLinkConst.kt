/*
 * Nullable process-wide slots for deep-link values; each stays null until some caller assigns it.
 */
package com.obtario.reader.gpen.constant

object DeepLinkConst {
    var deepLinkComicId:String? = null
    var deepLinkChapterId:String? = null

    var readRank: String? = null
    var homeRank: String? = null

    var video: String? = null

    var homeUpdate: String? = null
}
