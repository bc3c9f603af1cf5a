/*
 * Defines the integer codes that tag events posted through EventUtils, as in the BaseEvent(code,
 * payload) calls of the deep-link helper. Every code is a compile-time Int held in the companion
 * of an interface with no members, so callers refer to the codes by name and need no instance.
 * Values run mostly upward from 99 through 152 with gaps, and the two token-expiry codes sit apart
 * at 401 and 402.
 */
package com.obtario.reader.gpen.app.event

/**
 * Declares no abstract members, so it serves only as a namespace, and nothing has to implement it
 * to read the codes.
 */
interface EventCode {

    /**
     * Each entry is a const val, so its number is inlined into the code that uses it, and
     * renumbering an entry takes effect only where callers are recompiled. Every value in this
     * block is distinct; reusing a number would make two events indistinguishable by code.
     */
    companion object {
        /**
         * 网络未连接
         */
        const val ERR_INTERNET_DISCONNECTED = 99

        /**
         * 主界面切换事件
         */
        const val MAIN_FRAGMENT_SWITCH = 100

        /**
         * 主界面首页切换事件
         */
        const val HOME_FRAGMENT_SWITCH = 101

        /**
         * 记录历史
         */
        const val RECORD_HISTORY_SUCCESS = 102

        /**
         * 登录成功
         */
        const val LOGIN_SUCCESS = 103

        /**
         * Undocumented, like the codes at 130 and 141; it sits among the login-success codes,
         * between LOGIN_SUCCESS and the QQ one.
         */
        const val LOGIN_SUCCESS_BY_SY = 104

        /**
         * qq登录成功
         */
        const val LOGIN_SUCCESS_BY_QQ = 105
        /**
         * 退出登录成功
         */
        const val LOGOUT_SUCCESS = 107
        /**
         * 添加收藏
         */
        const val SHELF_COLLECTION_ADD = 108
        /**
         * 取消收藏
         */
        const val SHELF_COLLECTION_REMOVE = 109
        /**
         * 支付成功
         */
        const val PAY_SUCCESS = 110

        /**
         * 修改用户信息成功
         */
        const val USER_INFO_EDIT_SUCCESS = 111

        /**
         * 签到成功
         */
        const val SIGN_IN_SUCCESS = 112

        /**
         * 清除缓存
         */
        const val CLEAR_CACHE_SUCCESS = 113

        /**
         * 章节购买成功
         */
        const val CHAPTER_BUY_SUCCESS = 114

        /**
         * 修改密码
         */
        const val CHANGE_PASSWORD_SUCCESS = 116

        /**
         * 绑定手机
         */
        const val BIND_MOBILE_SUCCESS = 117
        /**
         * 分享成功
         */
        const val SHARE_SUCCESS = 118

        /**
         * 充值成功
         */
        const val RECHARGE_SUCCESS = 119
        /**
         * 开通vip成功
         */
        const val OPEN_VIP_SUCCESS = 120

        /**
         * 跳转应用市场成功
         */
        const val SKIP_MARKET_SUCCESS = 121

        /**
         * 完成任务
         */
        const val TASK_COMPLETED = 122

        /**
         * 签到
         */
        const val SIGN_IN = 123
        /**
         * 青少年模式
         */
        const val TEENAGER_CHANGE = 124
        /**
         * 首页越界
         */
        const val HOME_OUT_OF_BOUNDS = 125
        /**
         * 评论点赞
         */
        const val COMIC_COMMENT_LIKE_ADD = 126
        /**
         * 取消评论点赞
         */
        const val COMIC_COMMENT_LIKE_REMOVE = 127
        /**
         * google登录成功
         */
        const val LOGIN_SUCCESS_BY_GOOGLE = 128

        /**
         * facebook登录成功
         */
        const val LOGIN_SUCCESS_BY_FACEBOOK = 129
        /**
         * Its number follows the Facebook login code at 129 and comes before the QQ binding code
         * at 131.
         */
        const val READ_AD_LOAD_FINISH = 130
        /**
         * qq绑定成功.
         */
        const val BINDING_SUCCESS_BY_QQ = 131
        /**
         * 刷新用户信息
         */
        const val REFRESH_USER = 132
        /**
         * 首页返回刷新
         */
        const val MAIN_ONRESUME = 133

        /**
         * VIP页显示隐藏
         */
        const val HOME_VIP_SWITCH = 134

        /**
         * 同意用户协议和隐私政策
         */
        const val PRIVATE_CHANGE = 135

        /**
         * 领取优惠券成功
         */
        const val COUPON_GET_SUCCESS = 136

        /**
         * 谷歌支付成功
         */
        const val GOOGLE_PAY_SUCCESS = 137
        /**
         * 谷歌取消支付
         */
        const val GOOGLE_PAY_CANCEL = 138
        /**
         * 谷歌等待消耗
         */
        const val GOOGLE_PAY_NEED_CONSUME = 139
        /**
         * 谷歌支付消耗成功
         */
        const val GOOGLE_PAY_CONSUME_SUCCESS = 140

        /**
         * Numbers 106, 115, 143, 148 and 149 are not assigned in this block, so a new code can
         * take one of them or a value above 152, keeping clear of 401 and 402.
         */
        const val SHOW_HOME_NOTIFICATION_BANNER = 141

        /**
         * 优惠券过期
         */
        const val COUPON_OVER = 142
        /**
         * 删除历史
         */
        const val DELETE_HISTORY_SUCCESS = 144
        /**
         * 跳转历史
         */
        const val GO_TO_HISTORY_PAGE = 145
        /**
         * 福利视频页切换
         */
        const val SWITCH_VIDEO = 146
        /**
         * 首页更新切换
         */
        const val SWITCH_HOME_UPDATE = 147
        /**
         * 海外切换渠道
         */
        const val SECHANNEL_UPDATE = 150
        /**
         * 修改性别
         */
        const val GENDER_CHANGE = 151
        /**
         * 绑定邀请码
         */
        const val BIND_INVITE_CODE = 152
        /**
         * 3方登录access_token过期
         */
        const val ACCESS_TOKEN_BE_OVERDUE = 401
        /**
         * 3方登录refresh_token过期
         */
        const val REFRESH_TOKEN_BE_OVERDUE = 402
    }
}
