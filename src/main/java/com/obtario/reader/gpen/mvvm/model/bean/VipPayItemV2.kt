package com.obtario.reader.gpen.mvvm.model.bean

/**
 * All lists may be null when absent; skusType 1 marks subscription and isRenewal 0 marks first
 * purchase by default.
 */
data class VipPayItemV2(

    /**
     *
     * vip权益说明
     * */
    var rights: List<VipRightItem>? = null,

    /**
     * 规格标题
     */
    var skuTitle:String = "",
    /**
     *
     * 该时段规格集合
     * */
    var skus: List<PayItemV2>? = null,

    /**
     *
     * vip开通规格类型
     * 1,订阅
     * 2,非订阅
     * */
    var skusType: Int = 1,

    /**
     *
     * vip用户评论
     * */
    var comments: List<VipComment>? = null,

    /**
     *
     * 是否续期 0：首次开通（默认） 1：续期
     * */
    var isRenewal: Int = 0,

    //订阅商品列表
    var subscription: List<PayItemV2>? = null,

    //非订阅商品
    var singlePurchaseSku: PayItemV2? = null
) {
    // The lock sheet reads this flag in call form.
    @JvmName("renewal") fun isRenewal() = isRenewal
}
