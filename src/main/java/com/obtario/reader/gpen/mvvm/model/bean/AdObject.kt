package com.obtario.reader.gpen.mvvm.model.bean

/**
 * Holds one loaded ad of type T.
 */
class AdObject<T>(var adObject: T? = null)
