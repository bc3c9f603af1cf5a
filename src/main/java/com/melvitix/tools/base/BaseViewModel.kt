package com.melvitix.tools.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvitix.tools.utils.log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * V is the screen the results go to, M the model the requests come from. build() links both.
 */
abstract class BaseViewModel<V, M> : ViewModel() {

    private var _view: V? = null
    private var _model: M? = null
    private val foreverObservers = mutableListOf<Pair<LiveData<*>, Observer<*>>>()

    @Suppress("UNCHECKED_CAST")
    val view: V
        @JvmName("view") get() = _view as V

    fun getView(): V = view

    @Suppress("UNCHECKED_CAST")
    val model: M
        @JvmName("model") get() = _model as M

    fun getModel(): M = model

    /**
     * Creates the model; the place to observe live data.
     */
    abstract fun init(): M

    fun build(view: V) {
        _view = view
        _model = init()
    }

    /**
     * Observes for the life of the view when it has one, otherwise until the view model is cleared.
     */
    fun <T> observe(liveData: LiveData<T>, observer: (T) -> Unit) {
        val o = Observer<T> { observer(it) }
        val owner = _view
        if (owner is LifecycleOwner) {
            liveData.observe(owner, o)
        } else {
            liveData.observeForever(o)
            foreverObservers.add(liveData to o)
        }
    }

    fun <T> BaseLiveData<T>.observe(observer: (T) -> Unit) = this@BaseViewModel.observe(this, observer)

    fun <T> launcher(block: suspend () -> Flow<T>): Launcher<T> = Launcher(block)

    @Suppress("UNCHECKED_CAST")
    override fun onCleared() {
        foreverObservers.forEach { (liveData, o) -> (liveData as LiveData<Any?>).removeObserver(o as Observer<Any?>) }
        foreverObservers.clear()
        _view = null
        super.onCleared()
    }

    /**
     * Collects the flow in the view model's scope; values and errors arrive on the main thread.
     */
    inner class Launcher<T>(private val block: suspend () -> Flow<T>) {
        private var onSuccess: ((T) -> Unit)? = null
        private var onFail: ((Throwable) -> Unit)? = null

        fun success(onSuccess: (T) -> Unit): Launcher<T> {
            this.onSuccess = onSuccess
            return this
        }

        fun fail(onFail: (Throwable) -> Unit): Launcher<T> {
            this.onFail = onFail
            return this
        }

        fun launch(): Job = viewModelScope.launch(Dispatchers.Main) {
            try {
                block().collect { onSuccess?.invoke(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                log("BaseViewModel", "request failed: $e")
                onFail?.invoke(e)
            }
        }
    }
}
