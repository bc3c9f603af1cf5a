/*
 * Bundles a bitmap, an x/y position and a Bundle into one mutable object built by its only
 * constructor.
 */
package com.obtario.reader.gpen.app.event

import android.graphics.Bitmap
import android.os.Bundle

class OpenBookEvent {
    var bitmap: Bitmap
    var bundle: Bundle
    var mX = 0
    var mY = 0

    constructor(bitmap: Bitmap, x: Int, y: Int, bundle: Bundle) {
        this.bitmap = bitmap
        this.bundle = bundle
        mX = x
        mY = y
    }
}
