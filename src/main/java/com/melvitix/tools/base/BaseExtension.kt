/*
 * Gathers helpers used across the app: Gson-based JSON output and JSON request bodies, resource
 * lookups that default to the application as context, click wiring for ConstraintLayout groups, a
 * coroutine error wrapper and a one-shot switch for RecyclerView change animations. The file-level
 * context reads BaseApplication.instance on each use. The helpers that take no context therefore
 * need BaseApplication.onCreate to have run first.
 */
package com.melvitix.tools.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.ViewUtils
import com.melvitix.tools.utils.log
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One shared Gson instance serves both asJson and toRequestBody.
 */
private val gson = Gson()

private val context: Context
    get() = BaseApplication.instance

object BaseExtension {

    /**
     * Gson JSON of the value; its toString() when Gson cannot write it.
     */
    fun Any?.asJson(): String = try {
        gson.toJson(this)
    } catch (e: Exception) {
        toString()
    }

    /**
     * The map as a JSON request body.
     */
    fun Map<String, Any?>.toRequestBody(): RequestBody =
        gson.toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * The JvmName keeps this extension apart from getColor(Int) on the JVM, where both would take
     * a single Int.
     */
    @JvmName("getColorOf")
    fun Int.getColor(): Int = getColor(this)

    fun getResColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    fun getResColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @JvmName("getResColorOf")
    fun Context.getResColor(@ColorRes id: Int): Int = getResColor(this, id)

    fun getResDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    fun getResDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /**
     * Sets the listener on every view the group references.
     */
    fun setGroupClickListener(group: Group, listener: (View) -> Unit) {
        // A Group with no parent view has no siblings to find, so nothing is wired; ids not found
        // under the parent are skipped.
        val parent = group.parent as? View ?: return
        group.referencedIds.forEach { id -> parent.findViewById<View>(id)?.setOnClickListener(listener) }
    }

    @JvmName("setGroupClickListenerOf")
    fun Group.setGroupClickListener(listener: (View) -> Unit) = setGroupClickListener(this, listener)

    fun Boolean.toInt(): Int = if (this) 1 else 0

    /**
     * Runs block on the receiver; a failure goes to onError and gives null.
     */
    suspend fun <T, R> T.tryCatch(onError: ((Throwable) -> Unit)? = null, block: suspend T.() -> R): R? = try {
        block()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a cancelled coroutine stops instead of turning into a null
        // result.
        throw e
    } catch (e: Throwable) {
        log("tryCatch", e.toString())
        onError?.invoke(e)
        null
    }

    /**
     * Passes the receiver also as the block's argument, so the block can use either this or it.
     */
    suspend fun <T, R> tryCatch(receiver: T, onError: ((Throwable) -> Unit)?, block: suspend T.(T) -> R): R? =
        receiver.tryCatch(onError) { block(this) }

    /**
     * Lets the next item change of the list appear without its change animation.
     */
    fun RecyclerView.cancelNextAnimation() {
        val animator = itemAnimator as? SimpleItemAnimator ?: return
        // Change animations stay off only until the next layout pass, when doOnNextLayout turns
        // them back on.
        animator.supportsChangeAnimations = false
        doOnNextLayout { animator.supportsChangeAnimations = true }
    }

    fun View.statusBarPaddingTop() = ViewUtils.paddingTopByStatusBar(this)
}
