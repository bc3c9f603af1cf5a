/*
 * Holds one user's account, VIP, sign-in and task state as a Parcelable data class that can be
 * passed between Android components. writeToParcel flattens every property into a Parcel, and the
 * nested Creator rebuilds an instance by reading the values back in the same order and passing
 * them to the constructor by position. CREATOR in the companion exposes that Creator to the
 * framework. isEqual gives a narrower comparison than the generated data-class equals, and
 * hashCode is overridden with its own set of fields.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so UserInfo() builds an empty instance. Because this is a data
 * class, the generated equals and copy cover all constructor properties, including vipType and
 * isSubscriberVip. Only hashCode is replaced by hand.
 */
data class UserInfo(
    var id: String? = null, //用户ID
    var username: String? = null, //用户名
    var mobile: String? = null, //手机号码号
    var status: Int = 0, //验证状态：1-待绑定;2-待审核;3-审核通过;4-审核失败;5-续约待审核 ,0是未认证信息输入
    var isvip: Int = 0, //0-不是VIP，1-是VIP
    var vipType: Int = 0, //VIP类型，1-周会员 2-月会员
    var vipstime: String? = null, // VIP授权开始时间
    var vipetime: String? = null, // VIP授权结束时间
    var sex: Int = 1, //性别:1-男;2-女
    var cover_img: String? = null, //头像
    var refresh_token: String? = null, //刷新token
    var access_token: String? = null, //TOKEN
    var idnumber: String? = null, //身份证
    var token: String? = null, //TOKEN
    var thumb: String? = null, //头像
    var ispassword: Int = 0, // 0：没有设置密码登录 1：已经设置密码登录
    var type: Int = 0, //用户类型：1:普通用户 2:代理
    var isNewUser: Int = 0, // 是否是新用户 1是0地否
    var sign: String? = null,
    var score: Int = 0, //积分
    var auto_buy: Int = 0, //是否自动购买 0关闭 1开启
    var todaySign: Int = 0, //今日是否签到 0未签到 1已签到
    var watchAdUnlockChapterCount: Int = 0, // 每日看广告解锁章节数量
    var taskRewardNotReceived: Int = 0, // 二次进入app,是否还有未领取的任务奖励 0没有 大于0再toast
    var isTourist:Int = 0, // 是否是游客
    var jointMember: String? = null, // 是否是联盟会员
    var privacyMode:Int? = 0,
    var hasRecharged: Int = 0, // 是否充值过
    var isSubscriberVip:Int = 0, // 是否订阅VIP 0不是1是
): Parcelable {
    // The lock sheet reads this flag in call form.
    @JvmName("subscriberVip") fun isSubscriberVip() = isSubscriberVip


    // Compares everything except vipType, the refresh/access tokens and isSubscriberVip
    fun isEqual(other:Any?):Boolean{
        // If both references point to the same object, the field checks are skipped.
        if (this === other) return true
        // The runtime classes must match exactly. A null other gives a null javaClass, so it
        // returns false here.
        if (javaClass != other?.javaClass) return false


        // After the class check this cast cannot fail. It lets the field reads below use other as
        // a UserInfo.
        other as UserInfo

        if (id != other.id) return false
        if (username != other.username) return false
        if (mobile != other.mobile) return false
        if (status != other.status) return false
        if (isvip != other.isvip) return false
        if (vipstime != other.vipstime) return false
        if (vipetime != other.vipetime) return false
        if (sex != other.sex) return false
        if (cover_img != other.cover_img) return false
        if (idnumber != other.idnumber) return false
        if (token != other.token) return false
        if (thumb != other.thumb) return false
        if (ispassword != other.ispassword) return false
        if (type != other.type) return false
        if (isNewUser != other.isNewUser) return false
        if (sign != other.sign) return false
        if (score != other.score) return false
        if (auto_buy != other.auto_buy) return false
        if (todaySign != other.todaySign) return false
        if (watchAdUnlockChapterCount != other.watchAdUnlockChapterCount) return false
        if (taskRewardNotReceived != other.taskRewardNotReceived) return false
        if (isTourist != other.isTourist) return false
        if (jointMember != other.jointMember) return false
        // privacyMode is a nullable Int, so != uses equals: two nulls count as equal, and null
        // against 0 does not.
        if (privacyMode != other.privacyMode) return false
        if (hasRecharged != other.hasRecharged) return false

        // Reached only when every listed field matched.
        return true
    }

    // vipType and isSubscriberVip are left out of the hash
    override fun hashCode(): Int {
        // The hash is built as result = 31 * result + fieldHash for each field in turn. A null
        // String adds 0. For example, with id null and a username hashing to 5, result is 31 * 0 +
        // 5 = 5 after the second step. Int overflow wraps without error.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (mobile?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + isvip
        result = 31 * result + (vipstime?.hashCode() ?: 0)
        result = 31 * result + (vipetime?.hashCode() ?: 0)
        result = 31 * result + sex
        result = 31 * result + (cover_img?.hashCode() ?: 0)
        result = 31 * result + (refresh_token?.hashCode() ?: 0)
        result = 31 * result + (access_token?.hashCode() ?: 0)
        result = 31 * result + (idnumber?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (thumb?.hashCode() ?: 0)
        result = 31 * result + ispassword
        result = 31 * result + type
        result = 31 * result + isNewUser
        result = 31 * result + (sign?.hashCode() ?: 0)
        result = 31 * result + score
        result = 31 * result + auto_buy
        result = 31 * result + todaySign
        result = 31 * result + watchAdUnlockChapterCount
        result = 31 * result + taskRewardNotReceived
        result = 31 * result + isTourist
        result = 31 * result + (jointMember?.hashCode() ?: 0)
        // A null privacyMode and a privacyMode of 0 both add 0 here, so they hash alike even
        // though isEqual tells them apart.
        result = 31 * result + (privacyMode?.hashCode() ?: 0)
        result = 31 * result + hasRecharged
        return result
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * The write order is the read order. createFromParcel passes values to the constructor by
     * position, so any field added, removed or moved must change both places in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(username)
        dest.writeString(mobile)
        dest.writeInt(status)
        dest.writeInt(isvip)
        dest.writeInt(vipType)
        dest.writeString(vipstime)
        dest.writeString(vipetime)
        dest.writeInt(sex)
        dest.writeString(cover_img)
        dest.writeString(refresh_token)
        dest.writeString(access_token)
        dest.writeString(idnumber)
        dest.writeString(token)
        dest.writeString(thumb)
        dest.writeInt(ispassword)
        dest.writeInt(type)
        dest.writeInt(isNewUser)
        dest.writeString(sign)
        dest.writeInt(score)
        dest.writeInt(auto_buy)
        dest.writeInt(todaySign)
        dest.writeInt(watchAdUnlockChapterCount)
        dest.writeInt(taskRewardNotReceived)
        dest.writeInt(isTourist)
        dest.writeString(jointMember)
        // presence flag first, then the value
        if (privacyMode == null){
            // The single 0 tells the reader that no value follows.
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after the null check. A
            // value of 2 is written as the pair 1, 2.
            dest.writeInt(privacyMode!!)
        }
        dest.writeInt(hasRecharged)
        // This is the last value written, and it matches the last readInt in createFromParcel.
        dest.writeInt(isSubscriberVip)
    }

    /**
     * Each readString may return null, which fits the nullable String parameters. readInt returns
     * 0 if the parcel runs out of data.
     */
    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // The privacyMode argument reads the presence flag first and reads a second int only
            // when the flag is nonzero. This mirrors the branch in writeToParcel.
            return UserInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            // Arrays are created empty (all null) for the framework to fill.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }
}
