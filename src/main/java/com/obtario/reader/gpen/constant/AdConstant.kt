package com.obtario.reader.gpen.constant

object AdConstant {
    /**
     * Chapters that can still be unlocked by watching an ad; 0 hides the offer.
     */
    var unlockChapter: Int = 0
}
