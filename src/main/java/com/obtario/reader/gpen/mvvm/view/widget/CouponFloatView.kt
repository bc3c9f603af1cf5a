/*
 * A floating coupon badge that the user drags inside its parent. On release it snaps to the left
 * or right side and back inside the top and bottom edges. It can also slide half out of view and
 * fade, and it shows a coupon countdown. Touches on the icon and close button pass through onTouch
 * into a GestureDetector: scrolls move the whole view, and confirmed single taps go to clickIcon
 * or clickClose. onMeasure caches the parent size, which adsorb, show and hide depend on.
 * setCoupon lays out the view by coupon type, loads the image, starts a timer that reports expiry,
 * and then calls show.
 */
package com.obtario.reader.gpen.mvvm.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import coil.load

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ViewCouponFloatBinding
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.obtario.reader.gpen.mvvm.view.utils.CountDownUtils
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import com.melvitix.tools.utils.SizeUtils

class CouponFloatView : FrameLayout, View.OnTouchListener {
	private lateinit var mContext: Context
	private lateinit var mBinding: ViewCouponFloatBinding
	/**
	 * Set from the parent on every onMeasure. Stays 0 until the first measure, and hide returns
	 * early while the centre is 0.
	 */
	private var parentHeight = 0
	private var parentWidth = 0
	private lateinit var gestureDetector: GestureDetector
	/**
	 * The view's position, recorded at each touch event. onScroll adds the finger offset to it.
	 */
	private var dx = 0f
	private var dy = 0f
	/**
	 * False only after hide has slid the view half out of the parent. show and hide each act only
	 * from the opposite state.
	 */
	private var isShow = true
	/**
	 * The child that received the last touch. onSingleTapConfirmed compares it to choose a
	 * callback.
	 */
	private var view: View? = null
	/**
	 * The JvmName keeps these generated setters from clashing with the explicit setClickClose,
	 * setClickIcon and setVoucherOver functions, which have the same JVM signature.
	 */
	@set:JvmName("assignClickClose")
	var clickClose: (() -> Unit)? = null
	@set:JvmName("assignClickIcon")
	var clickIcon: (() -> Unit)? = null
	@set:JvmName("assignVoucherOver")
	var voucherOver: (() -> Unit)? = null
	constructor(context: Context) : super(context) {
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init(context)
	}

	/**
	 * setCoupon replaces this timer and cancelTime clears it. baseTime is the coupon duration
	 * handed to CountDownUtils.
	 */
	var countdown: CountDownTimer? = null
	private var baseTime: Long = 0

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		// Assumes the parent is a ViewGroup; any other parent makes this cast throw.
		val viewGroup = parent as ViewGroup
		parentWidth = viewGroup.width
		parentHeight = viewGroup.height
	}

	private fun init(context: Context) {
		mContext = context
		mBinding = ViewCouponFloatBinding.inflate(LayoutInflater.from(context), this, true)
		gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
			override fun onScroll(
				e1: MotionEvent?,
				e2: MotionEvent,
				distanceX: Float,
				distanceY: Float
			): Boolean {
				// The offset is taken in the touched child's coordinates from the down point. A
				// null e1 counts as 0.
				val offsetX = e2.x - (e1?.x ?: 0f)
				val offsetY = e2.y - (e1?.y ?: 0f)
				x = dx + offsetX
				y = dy + offsetY
				return super.onScroll(e1, e2, distanceX, distanceY)
			}

			override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
				when (view) {
					mBinding.iv -> {
						VolcanoUtils.pageClick("couponClick", "floatCoupon")
						clickIcon?.invoke()
					}

					mBinding.ivClose -> {
						clickClose?.invoke()
					}
				}

				return super.onSingleTapConfirmed(e)
			}

			// Returning true here lets the detector keep the gesture and later report scrolls and
			// taps.
			override fun onDown(e: MotionEvent): Boolean {
				return true
			}
		})
		mBinding.apply {
			iv.setOnTouchListener(this@CouponFloatView)
			ivClose.setOnTouchListener(this@CouponFloatView)
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
		// The child and the position must be recorded before the detector runs, so onScroll reads
		// current values.
		this.view = view
		dx = x
		dy = y
		when (motionEvent.action) {
			// The view snaps on release or cancel. The event still reaches the detector
			// afterwards, so taps are confirmed.
			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				adsorb()
			}
		}
		return gestureDetector.onTouchEvent(motionEvent)
	}

	private fun adsorb() {
		// Example: parent 1000 wide, view 200 wide, x 500. The centre is 600, the distance is
		// +100, so the view animates to x 800. A view centred exactly is not moved sideways.
		val distanceX = getDistanceX()
		// 向左吸附
		if (distanceX < 0) animate().x(0f).setDuration(600).setInterpolator(OvershootInterpolator()).start()
		else if (distanceX > 0) { // 向右吸附
			animate().x((parentWidth - width).toFloat()).setDuration(600).setInterpolator(OvershootInterpolator()).start()
		}
		val distanceY = getDistanceY()
		if (distanceY < 0) animate().y(0f).setDuration(600).setInterpolator(OvershootInterpolator()).start()
		else if (distanceY > 0) {
			animate().y((parentHeight - height).toFloat()).setDuration(600).setInterpolator(OvershootInterpolator()).start()
		}
	}

	/**
	 * 返回距离中点的距离x
	 */
	private fun getDistanceX(): Float {
		// Positive when the view's centre is right of the parent's centre.
		return x + width / 2f - parentWidth / 2f
	}

	/**
	 * 返回y移动的距离
	 */
	private fun getDistanceY(): Float {
		// Example: parent 1000 high, view 200 high, so min is 100 and max is 900. At y -50 the
		// result is -50 and the view snaps to y 0. At y 850 the result is +50 and it snaps to y
		// 800.
		val centerY = y + height / 2f
		val min = height / 2f
		val max = parentHeight - height / 2f
		if (centerY < min) return centerY - min
		return if (centerY > max) centerY - max else 0f
	}

	fun show() {
		if (!isShow) {
			// Slides back to the side whose half holds the view's centre, and restores full alpha.
			if (x + width / 2f < parentWidth / 2f) {
				animate().x(0f).setDuration(200).setInterpolator(LinearInterpolator()).start()
			} else {
				animate().x((parentWidth - width).toFloat()).setDuration(200).setInterpolator(LinearInterpolator()).start()
			}
			animate().alpha(1f).start()
			isShow = true
		}
	}

	fun hide() {
		// Acts only when x sits exactly at an edge, as after adsorb has finished. Positions
		// mid-drag do not match.
		if (isShow && (x == 0f || x == (parentWidth - width).toFloat())) {
			val currentX = x + width / 2f
			val center = parentWidth / 2f
			// Skips the case where the parent has not been measured yet.
			if (currentX == 0f || center == 0f) return
			if (currentX < center) {
				// Leaves half the width outside the parent, shown at half alpha.
				animate().x(-(width * .5f)).setDuration(200).setInterpolator(LinearInterpolator()).start()
			} else {
				animate().x(parentWidth - width * .5f).setDuration(200).setInterpolator(LinearInterpolator()).start()
			}
			animate().alpha(.5f).start()
			isShow = false
		}
	}

	fun setImageResource(imgUrl: String) {
		mBinding.iv.let {
			it.load(imgUrl)
		}
	}

	fun setImageResource(imgResId: Int) {
		mBinding.iv.setImageResource(imgResId)
	}

	fun setClickClose(l: () -> Unit) {
		clickClose = l
	}

	fun setClickIcon(l: () -> Unit) {
		clickIcon = l
	}

	fun setVoucherOver(l: () -> Unit) {
		voucherOver = l
	}

	fun setCloseImageRes(imgResId: Int) {
		mBinding.ivClose.visibility = View.VISIBLE
		mBinding.ivClose.setImageResource(imgResId)
	}

	fun cancelTime() {
		countdown?.cancel()
		countdown = null
	}

	fun setCoupon(couponDetail: CouponDetail) {
		// Cancels any earlier timer so that two timers never write tvTime.
		countdown?.cancel()
		countdown = null
		baseTime = couponDetail.duration
		val layoutParams = (mBinding.rlTime.layoutParams as ConstraintLayout.LayoutParams)
		val ivLayoutParams = (mBinding.iv.layoutParams as ConstraintLayout.LayoutParams)
		var layoutParamsEnd = 0
		var layoutParamsTop = 0
		// Types 1 and 2 show the time box with a border and an 85:68 image. Type 3 hides it and
		// uses 92:111. Other types leave both unchanged.
		when (couponDetail.type) {
			1, 2 -> {
				mBinding.rlTime.visibility = View.VISIBLE
				mBinding.rlTime.borderWidth = 2f
				// outlineSpotShadowColor exists only from API 28 (P).
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) mBinding.rlTime.outlineSpotShadowColor =
					BaseExtension.getColor(R.color.ECECEC)
				mBinding.rlTime.elevation = 3f
				ivLayoutParams.dimensionRatio = "85:68"
				mBinding.rlTime.borderColor = BaseExtension.getColor(R.color.ECECEC)
				// With the switch on and dumpType 1, the time box is anchored to the image's
				// bottom with white text. Otherwise the text is pink and the constraints stay as
				// they are.
				if (Constant.config.ssvipCouponSwitch == 1 && couponDetail.dumpType == 1) {
					mBinding.tvTime.setTextColor(BaseExtension.getColor(R.color.white))
					layoutParams.bottomToBottom = mBinding.iv.id
					layoutParams.topToBottom = View.NO_ID
				} else {
					mBinding.tvTime.setTextColor(
						BaseExtension.getColor(R.color.FF468D)
					)
				}
				layoutParamsEnd = SizeUtils.getPx(0).toInt()
				layoutParamsTop = SizeUtils.getPx(0).toInt()
			}
			3 -> {
				ivLayoutParams.dimensionRatio = "92:111"
				mBinding.rlTime.visibility = View.GONE
			}
		}

		// The top and end margins become 0 for every type. The left and bottom margins are kept.
		layoutParams.setMargins(
			layoutParams.leftMargin, layoutParamsTop,
			layoutParamsEnd, layoutParams.bottomMargin
		)

		// Assigning the params again makes the changed ratio and constraints take effect.
		mBinding.iv.layoutParams = ivLayoutParams
		mBinding.rlTime.layoutParams = layoutParams
		mBinding.iv.let {
			it.load(couponDetail.float) {
				placeholder(R.mipmap.image_placeholder)
				error(R.mipmap.image_placeholder)
			}
		}
		// Each tick writes h:m:s into tvTime. When it finishes, it calls voucherOver and posts
		// COUPON_OVER with the coupon type.
		countdown = CountDownUtils.countdown(
			baseTime, {h, m, s->
				mBinding.tvTime.text = "$h:$m:$s"
			},{
				voucherOver?.invoke()
				EventUtils.post(BaseEvent(EventCode.COUPON_OVER, couponDetail.type))
			}
		).apply { start() }
		// Undoes any earlier hide so the new coupon is fully visible.
		show()
	}
}
