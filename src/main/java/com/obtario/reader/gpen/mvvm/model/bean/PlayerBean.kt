/*
 * Pairs an optional MediaPlayer with an isUser flag, which defaults to false.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.media.MediaPlayer

data class PlayerBean(
    var mediaPlayer: MediaPlayer?=null,
    var isUser:Boolean = false,
)
