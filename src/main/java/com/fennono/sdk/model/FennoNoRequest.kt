/*
 * Mutable holder of request fields, all nullable strings except an integer type defaulting to 0;
 * nothing is set at construction.
 */
package com.fennono.sdk.model

class FennoNoRequest {
    var type = 0
    var time: String? = null
    var bundle_id: String? = null
    var sign: String? = null
    var remark: String? = null
    var model: String? = null
    var android_version: String? = null
    var sdk_version: String? = null
    var app_build: String? = null
    var app_package: String? = null
    var app_name: String? = null
    var app_version: String? = null
    var accessKey: String? = null
}
