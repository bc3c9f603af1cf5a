package com.melvitix.tools.base

import android.os.Looper
import androidx.lifecycle.MutableLiveData

open class BaseLiveData<T> : MutableLiveData<T>() {

    /**
     * Sets the value at once on the main thread, posts it from any other.
     */
    fun set(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun post(value: T) {
        postValue(value)
    }
}
