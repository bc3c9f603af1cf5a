/*
 * Builds the dialogs shared across screens, each on the common FastDialogFragment. couponDialog
 * and changeUserTipDialog show themselves on the given activity, while loadingDialog and
 * payVipSuccessDialog are only built and returned for the caller to show. Each one fills its
 * content inside onBinding, where the button handlers dismiss the same dialog they belong to.
 */
package com.obtario.reader.gpen.mvvm.view.utils

import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.DialogCouponBinding
import com.obtario.reader.gpen.databinding.DialogLoadingBinding
import com.obtario.reader.gpen.databinding.DialogPaySuccessBinding
import com.obtario.reader.gpen.databinding.DialogTitleTwoButtonBinding
import com.obtario.reader.gpen.mvvm.model.bean.GooglePayResult
import com.obtario.reader.gpen.mvvm.model.bean.PayRecommendComic
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.obtario.reader.gpen.mvvm.view.adapter.PayRecommendAdapter
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.FastDialogFragment
import com.melvitix.tools.base.dialog

/**
 * 各处共用的弹窗
 */
object MultiplexDialog {

    /**
     * 加载中，不可取消
     */
    fun loadingDialog(): FastDialogFragment<DialogLoadingBinding> {
        // Returned unshown; the caller must show and dismiss it, since neither back nor an outside
        // touch closes it.
        return dialog(DialogLoadingBinding::inflate).apply {
            setCanceledOnTouchOutside(false)
            setDialogCancelable(false)
        }
    }

    /**
     * 领到优惠券后的弹窗，显示折扣和剩余时间；点击使用时回调。
     */
    fun couponDialog(
        activity: FragmentActivity,
        coupon: CouponDetail,
        onUse: (FastDialogFragment<DialogCouponBinding>, CouponDetail) -> Unit
    ): FastDialogFragment<DialogCouponBinding> {
        // Held outside onBinding so the dismiss handler can cancel the countdown that onBinding
        // starts.
        var timer: CountDownTimer? = null
        val dialog = dialog(DialogCouponBinding::inflate)
        dialog.onBinding { binding ->
            binding.ivCoupon.load(coupon.img) {
                placeholder(R.mipmap.image_placeholder)
                error(R.mipmap.image_placeholder)
            }
            binding.tvTitle.text = coupon.title
            // 类型3不是折扣券，不显示折扣
            binding.tvAmount.visibility = if (coupon.type != 3) View.VISIBLE else View.GONE
            // Set even when the view is hidden; amount goes into the resource format as text.
            binding.tvAmount.text = String.format(BaseExtension.getString(R.string.coupon_off), coupon.amount.toString())
            // duration is counted in seconds, so 90 first ticks "00", "01", "30". At the end only
            // the time line is hidden and the dialog stays open.
            timer = CountDownUtils.countdown(coupon.duration, { h, m, s ->
                binding.tvTime.text = "${BaseExtension.getString(R.string.coupon_expires_in)} $h:$m:$s"
            }, {
                binding.tvTime.visibility = View.GONE
            }).apply { start() }
            binding.ivClose.setOnClickListener { dialog.dismiss() }
            // Use does not dismiss; onUse gets the dialog so it can close it when it chooses.
            binding.tvUse.setOnClickListener { onUse(dialog, coupon) }
        }.setOnDismiss {
            // Stops the ticks from writing into the dialog's views once it is gone.
            timer?.cancel()
            timer = null
        }
        dialog.showNow(activity.supportFragmentManager)
        return dialog
    }

    /**
     * 支付成功：显示到账说明和推荐漫画，点击推荐进入阅读。
     */
    fun payVipSuccessDialog(
        result: GooglePayResult,
        recommendList: List<PayRecommendComic>?
    ): FastDialogFragment<DialogPaySuccessBinding> {
        val dialog = dialog(DialogPaySuccessBinding::inflate)
        dialog.onBinding { binding ->
            binding.tvHint.text = result.paySuccessHintText
            val list = recommendList ?: listOf()
            // A null or empty list hides both the heading and the list; the adapter is still set,
            // with no rows.
            binding.tvRecommend.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            binding.rv.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            val adapter = PayRecommendAdapter(binding.root.context)
            binding.rv.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rv.adapter = adapter
            adapter.set(list)
            adapter.setOnItemClick { _, _, comic, _ ->
                dialog.dismiss()
                // The dialog is closed before the reader opens, and the reader gets the source
                // "paySuccess".
                SkipUtil.skipComicReadActivity(comic.bookId, comic.chapterId, "paySuccess")
            }
            binding.tvConfirm.setOnClickListener { dialog.dismiss() }
        }
        return dialog
    }

    /**
     * 游客VIP切换账号前的提示：VIP属于当前游客账号，登录第三方账号后才能保留。
     */
    fun changeUserTipDialog(activity: FragmentActivity): FastDialogFragment<DialogTitleTwoButtonBinding> {
        val dialog = dialog(DialogTitleTwoButtonBinding::inflate)
        dialog.onBinding { binding ->
            binding.title.text = BaseExtension.getString(R.string.change_user_tip)
            binding.tvLeft.text = BaseExtension.getString(R.string.change_user_login)
            binding.tvLeft.setOnClickListener {
                dialog.dismiss()
                // The left button leads to login; the right one only closes the dialog.
                SkipUtil.skipLoginActivity("changeUser")
            }
            binding.tvRight.setOnClickListener { dialog.dismiss() }
        }
        dialog.showNow(activity.supportFragmentManager)
        return dialog
    }
}
