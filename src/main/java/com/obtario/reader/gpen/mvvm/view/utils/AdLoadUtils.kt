/*
 * Holds a single process-wide mutable flag, false until something sets it.
 */
package com.obtario.reader.gpen.mvvm.view.utils

object AdLoadUtils {

    //尝试弹出激励视频，还是任务激励视频
    var isTaskAd = false

}
