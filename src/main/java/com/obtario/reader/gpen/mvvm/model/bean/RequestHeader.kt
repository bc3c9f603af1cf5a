package com.obtario.reader.gpen.mvvm.model.bean

/**
 * The fixed part of the API request headers; versionCode is a number here, unlike the pay SDK's
 * header.
 */
class RequestHeader {
    var applicationId: String? = null
    var versionName: String? = null
    var versionCode: Int = 0
    var brand: String? = null
    var model: String? = null
    var release: String? = null
    var channel: String? = null
    var os: String? = null
    var casualToken: String? = null
    var md5: String? = null
    var appName: String? = null
}
