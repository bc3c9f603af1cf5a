/*
 * Implements the pay model by forwarding each of its eleven calls to the Pay API inside the flow
 * builder, with arguments unchanged. None of them validates input or holds any state beyond the
 * API object built at construction.
 */
package com.obtario.reader.gpen.mvvm.model

import com.obtario.reader.gpen.mvvm.contract.PayContract
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseModel
import com.melvitix.tools.base.flow
import com.melvitix.tools.utils.createRetrofit

class PayModel : BaseModel<ApiUrl.Pay>(), PayContract.PayModel {

    override val api: ApiUrl.Pay =
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Pay::class.java)

    override suspend fun cashierDesk() = flow { api.cashierDesk() }

    override suspend fun getNovelVipPayList() = flow { api.getNovelVipPayList() }

    /**
     * type is an Int forwarded as it is; no range is enforced here.
     */
    override suspend fun getPayList(type: Int) = flow { api.getPayList(type) }

    override suspend fun getProductVipPayList() = flow { api.getProductVipPayList() }

    override suspend fun getRecommendations() = flow { api.getRecommendations() }

    override suspend fun getSVipPayItem() = flow { api.getSVipPayItem() }

    override suspend fun getUpgradeSVipInfo() = flow { api.getUpgradeSVipInfo() }

    /**
     * orderSn is passed through without checks.
     */
    override suspend fun orderResult(orderSn: String) = flow { api.orderResult(orderSn) }

    /**
     * id is the product id.
     */
    override suspend fun pay(id: String, payType: String) = flow { api.pay(id, payType) }

    override suspend fun payComment() = flow { api.payComment() }

    override suspend fun payResult() = flow { api.payResult() }
}
