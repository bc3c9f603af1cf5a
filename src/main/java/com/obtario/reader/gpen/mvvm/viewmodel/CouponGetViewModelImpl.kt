/*
 * Claims coupons and loads coupon details through CouponModel for the coupon-get view. init
 * creates the model and links getVoucher to view.getCoupon and voucherDetail to view.couponDetail.
 * Successes reach the view through those holders, while failures call the view directly.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.CouponContract
import com.obtario.reader.gpen.mvvm.model.CouponModel
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponReceive
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class CouponGetViewModelImpl :BaseViewModel<CouponContract.CouponGetView,CouponContract.CouponModel>(),CouponContract.CouponGetViewModel{

    private val getVoucher = BaseLiveData<Bean<CouponReceive>>()
    private val voucherDetail = BaseLiveData<Bean<CouponDetail>>()

    override fun init(): CouponModel {
        val model = CouponModel()
        observe(getVoucher){
            view.getCoupon(it)
        }
        observe(voucherDetail){
            view.couponDetail(it)
        }
        return model
    }

    /**
     * type is nullable and reaches the model unchanged.
     */
    override fun getCoupon(type: Int?) {
        launcher {
            model.getCoupon(type)
        }.success {
            getVoucher.post(it)
        }.fail {
            view.onFail(it)
            view.getFail()
            if(type == 1){
                // 首次免费失败
                view.getFirstCouponFail()
            }
        }.launch()
    }

    override fun couponDetail(id: Int) {
        launcher {
            model.couponDetail(id)
        }.success {
            voucherDetail.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
