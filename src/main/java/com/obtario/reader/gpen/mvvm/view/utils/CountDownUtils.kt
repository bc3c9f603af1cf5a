package com.obtario.reader.gpen.mvvm.view.utils

import android.os.CountDownTimer

object CountDownUtils {

    /**
     * Counts seconds down, ticking once a second with zero-padded hours, minutes and seconds
     * (3725 gives "01", "02", "05"). The caller starts and cancels the timer.
     */
    fun countdown(seconds: Long, tick: (String, String, String) -> Unit, finish: () -> Unit): CountDownTimer {
        return object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val left = (millisUntilFinished + 999) / 1000
                tick(pad(left / 3600), pad(left % 3600 / 60), pad(left % 60))
            }

            override fun onFinish() {
                finish()
            }
        }
    }

    private fun pad(value: Long): String = value.toString().padStart(2, '0')
}
