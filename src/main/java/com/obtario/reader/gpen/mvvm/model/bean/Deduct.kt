/*
 * Wraps a single boolean flag in an immutable data class.
 */
package com.obtario.reader.gpen.mvvm.model.bean

data class Deduct(val flag:Boolean)
