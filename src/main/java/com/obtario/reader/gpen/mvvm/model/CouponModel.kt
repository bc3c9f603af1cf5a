/*
 * Implements the coupon contract's model by wrapping three coupon endpoints of a Retrofit service,
 * each call run inside the base library's flow builder so callers receive a Flow of the response
 * Bean.
 */
package com.obtario.reader.gpen.mvvm.model

import com.obtario.reader.gpen.mvvm.contract.CouponContract
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponQuery
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponReceive
import com.melvitix.tools.base.BaseExtension.toRequestBody
import com.melvitix.tools.base.BaseModel
import com.melvitix.tools.base.flow
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.createRetrofit
import kotlinx.coroutines.flow.Flow

class CouponModel : BaseModel<ApiUrl.Coupon>(), CouponContract.CouponModel {
    /**
     * The service is built once per model instance, at construction, from ApiUrl's base URL.
     */
    override val api: ApiUrl.Coupon =
        ApiUrl().baseUrl.createRetrofit().create(ApiUrl.Coupon::class.java)


    override suspend fun queryCoupon(): Flow<Bean<CouponQuery>> = flow {
        api.queryCoupon()
    }

    override suspend fun getCoupon(type: Int?): Flow<Bean<CouponReceive>> = flow {
        // The nullable type is put in a one-entry map under the key "type" and converted to the
        // request body.
        val body = mapOf("type" to type).toRequestBody()
        api.getCoupon(body)
    }

    override suspend fun couponDetail(id: Int): Flow<Bean<CouponDetail>> = flow {
        api.couponDetail(id)
    }


}
