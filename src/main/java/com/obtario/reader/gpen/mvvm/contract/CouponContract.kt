/*
 * Declares the coupon contracts: CouponModel returns each server result as a Flow of Bean, the two
 * view-model interfaces trigger those calls, and the matching views receive the Bean through
 * same-named callbacks. Both the query side and the claim side can also fetch details through
 * couponDetail.
 */
package com.obtario.reader.gpen.mvvm.contract

import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponQuery
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponReceive
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.flow.Flow

interface CouponContract {

    interface CouponModel {

        /**
         * 查询优惠券
         */
        suspend fun queryCoupon(): Flow<Bean<CouponQuery>>

        /**
         * 领取优惠券
         */
        suspend fun getCoupon(type: Int?): Flow<Bean<CouponReceive>>

        /**
         * 优惠券详情
         */
        suspend fun couponDetail(id: Int): Flow<Bean<CouponDetail>>

    }

    interface CouponQueryViewModel {

        /**
         * 查询优惠券
         */
        fun queryCoupon()

        /**
         * 优惠券详情
         */
        fun couponDetail(id: Int)

    }

    interface CouponQueryView {

        /**
         * 查询优惠券
         */
        fun queryCoupon(bean: Bean<CouponQuery>)

        /**
         * 优惠券详情
         */
        fun couponDetail(bean: Bean<CouponDetail>)

        fun onFail(e: Throwable) {

        }

    }

    /**
     * getCoupon defaults type to null, the same nullable value CouponModel.getCoupon accepts, so a
     * caller may omit it.
     */
    interface CouponGetViewModel {

        /**
         * 领取优惠券
         */
        fun getCoupon(type: Int? = null)

        /**
         * 优惠券详情
         */
        fun couponDetail(id: Int)

    }

    /**
     * Besides onFail, getFail and getFirstCouponFail carry no exception, and all three do nothing
     * unless overridden.
     */
    interface CouponGetView {

        /**
         * 领取优惠券
         */
        fun getCoupon(bean: Bean<CouponReceive>)

        /**
         * 优惠券详情
         */
        fun couponDetail(bean: Bean<CouponDetail>)

        /**
         * 获取优惠券失败
         */
        fun getFail() {

        }

        /**
         * 获取首充优惠失败
         */
        fun getFirstCouponFail(){

        }

        fun onFail(e: Throwable) {

        }

    }

}
