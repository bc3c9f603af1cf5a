/*
 * Turns a PayResult status code into a user message and a callback: 1000 only runs paySuccess.
 * 2000, 3000 and 4000 show a message and then call the optional failure, cancel or paying
 * callback. Any other code matches no branch, so nothing is shown and no callback runs.
 */
package com.obtario.reader.gpen.app.helper

import com.synovo.pay.bean.PayResult
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.mvvm.view.utils.showDefaultToast
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.utils.toast

object PayHelper {
    fun processPaymentResults (payResult : PayResult, paySuccess : () -> Unit, payFail : (() -> Unit)? = null, payCancel : (() -> Unit)? = null, paying : (() -> Unit)? = null) {
        when(payResult.payStatus) {
            1000 -> { //支付成功
                paySuccess.invoke()
            }
            2000 -> { //支付失败
                showDefaultToast(BaseExtension.getString(R.string.tidak_ditemui_pembayaran_pesanan))
                payFail?.invoke()
            }
            3000 -> { //取消支付
                toast(BaseExtension.getString(R.string.payment_cancellation))
                payCancel?.invoke()
            }
            4000 -> { //正在支付
                toast(BaseExtension.getString(R.string.if_the_account_is_not_received_please_refresh_and_try_again))
                paying?.invoke()
            }
        }
    }
}
