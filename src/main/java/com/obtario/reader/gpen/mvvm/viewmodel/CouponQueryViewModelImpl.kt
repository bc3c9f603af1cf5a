/*
 * Queries coupons and loads one coupon's detail through CouponModel for the query view. init
 * creates the model and ties queryCoupon to view.queryCoupon and couponDetail to
 * view.couponDetail. Each request posts its success into the matching holder and sends failures to
 * view.onFail without touching the holders.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.CouponContract
import com.obtario.reader.gpen.mvvm.model.CouponModel
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponQuery
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class CouponQueryViewModelImpl : BaseViewModel<CouponContract.CouponQueryView, CouponContract.CouponModel>(),CouponContract.CouponQueryViewModel {

    private val queryCoupon = BaseLiveData<Bean<CouponQuery>>()
    private val couponDetail = BaseLiveData<Bean<CouponDetail>>()

    override fun init(): CouponModel {
        val model = CouponModel()
        observe(queryCoupon){
            view.queryCoupon(it)
        }
        observe(couponDetail){
            view.couponDetail(it)
        }
        return model
    }

    override fun queryCoupon() {
        launcher {
            model.queryCoupon()
        }.success {
            queryCoupon.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * This makes the same detail request as CouponGetViewModelImpl, but the result lands in this
     * class's couponDetail holder, which shares its name with this method.
     */
    override fun couponDetail(id: Int) {
        launcher {
            model.couponDetail(id)
        }.success {
            couponDetail.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
