/*
 * Forwards app analytics events to Facebook's AppEventsLogger. init must run first, because logger
 * is lateinit and any earlier call throws UninitializedPropertyAccessException. Most methods
 * flatten params into a Bundle of strings and log a named event, while onPaySuccess instead reads
 * amount and currency and logs a purchase.
 */
package com.obtario.reader.gpen.mvvm.view.utils

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

object FacebookEventUtil {

    private lateinit var logger: AppEventsLogger

    fun init(context: Context) {
        logger = AppEventsLogger.newLogger(context)
    }

    /**
     * 登录事件
     */
    fun onLogin(params: Map<String, Any>) {
        log("facebook event onLogin")

        val b = Bundle()

        params.forEach {
            // Every value is stringified with toString, so a number such as 3 arrives as "3".
            b.putString(it.key, it.value.toString())
        }

        logger.logEvent("login", b)
    }

    /**
     * 支付事件
     */
    fun onPaySuccess(params: Map<String, Any>) {

        val amount = params["amount"].toString().toDouble()
        val currency = params["currency"].toString()

        log("facebook event onPay:" + "amount = $amount" + ", currency = $currency")

        logger.logPurchase(
            BigDecimal.valueOf(amount),
            Currency.getInstance(currency)
        )
    }

    /**
     * 支付事件
     */
    fun onCheckout(params: Map<String, Any>) {
        log("facebook event onCheckout")

        val b = Bundle()

        params.forEach {
            b.putString(it.key, it.value.toString())
        }

        logger.logEvent("fb_mobile_initiated_checkout", b)
    }

    /**
     * 消费金币事件
     */
    fun spentCoins(params: Map<String, Any>) {
        log("facebook event spentCoins")

        val b = Bundle()

        params.forEach {
            b.putString(it.key, it.value.toString())
        }

        logger.logEvent("fb_mobile_spent_credits", b)
    }

    fun onView(params: Map<String, Any>) {
        log("facebook event onView")

        val b = Bundle()

        params.forEach {
            b.putString(it.key, it.value.toString())
        }

        logger.logEvent("fb_mobile_content_view", b)
    }
}
