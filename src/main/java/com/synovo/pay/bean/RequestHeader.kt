package com.synovo.pay.bean

/**
 * Every field defaults to an empty string but stays nullable, so a null can still be set. toMap
 * turns any null into an empty string before sending.
 */
data class RequestHeader(
    var applicationId: String? = "",
    var versionCode: String? = "",
    var versionName: String? = "",
    var deviceId: String? = "",
    var brand: String? = "",
    var model: String? = "",
    var release: String? = "",
    var channel: String? = "",
    var os: String? = "",
    var md5: String? = "",
    var appName: String? = "",
    var SEChannelId: String? = "",
    var SEChannelName: String? = "",
    var seDistinctId: String? = "",
    var seGaid: String? = "",
    var androidID: String? = "",
    var token: String? = "",
    var language: String? = "",
    var casualToken: String? = "",
    var installReferrer: String? = "",
    var country: String? = "",
    var city: String? = "",
    var prov: String? = ""
)
