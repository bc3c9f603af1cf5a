package com.obtario.reader.gpen.mvvm.model.bean

/**
 * Answer of pop-up. No field of it is read.
 */
class NewUserGift
