package com.obtario.reader.gpen.mvvm.view.utils

import android.widget.Toast
import com.obtario.reader.gpen.app.App

fun showDefaultToast(msg: String?) {
    Toast.makeText(App.application, msg, Toast.LENGTH_SHORT).show()
}

// Same call as msg.showDefaultToast(); a separate JVM name keeps it apart from the function above.
@JvmName("showDefaultToastOf")
fun String?.showDefaultToast() {
    showDefaultToast(this)
}
