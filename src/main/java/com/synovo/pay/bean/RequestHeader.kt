/*
 * Collects app, device, channel, token and location details as nullable strings and flattens them
 * into a string map through toMap. Every field defaults to an empty string, but any field can
 * still be set to null.
 */
package com.synovo.pay.bean

/**
 * As a data class it gets value equality and copy over all these fields.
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
) {

    /**
     * Each null field becomes an empty string through orEmpty, so the map never holds null values
     * and always has 23 entries.
     */
    fun toMap(): Map<String, String> {
        // Keys match the property names except deviceId, which is written as lowercase deviceid.
        // For example, deviceId = null gives deviceid mapped to an empty string. The map keeps
        // this listing order, not the constructor order.
        return mapOf(
            "applicationId" to applicationId.orEmpty(),
            "versionCode" to versionCode.orEmpty(),
            "versionName" to versionName.orEmpty(),
            "brand" to brand.orEmpty(),
            "model" to model.orEmpty(),
            "release" to release.orEmpty(),
            "channel" to channel.orEmpty(),
            "SEChannelId" to SEChannelId.orEmpty(),
            "SEChannelName" to SEChannelName.orEmpty(),
            "seDistinctId" to seDistinctId.orEmpty(),
            "seGaid" to seGaid.orEmpty(),
            "androidID" to androidID.orEmpty(),
            "os" to os.orEmpty(),
            "md5" to md5.orEmpty(),
            "token" to token.orEmpty(),
            "deviceid" to deviceId.orEmpty(),
            "language" to language.orEmpty(),
            "appName" to appName.orEmpty(),
            "casualToken" to casualToken.orEmpty(),
            "installReferrer" to installReferrer.orEmpty(),
            "country" to country.orEmpty(),
            "city" to city.orEmpty(),
            "prov" to prov.orEmpty()
        )
    }
}
