/*
 * Declares an empty singleton with no state or behaviour of its own.
 */
package com.obtario.reader.gpen.mvvm.view.utils

object AdPool {

}
