package com.fennono.sdk.model

/**
 * The licence server's answer (read with Gson): code 200 is OK; each grant in data is "1" when
 * given.
 */
class FennoNoControl(var code: Int = 0, var data: Data = Data()) {

    class Data(
        var auth: String? = null,
        var point_auth: String? = null,
        var screen_recording_auth: String? = null,
        var picture_auth: String? = null,
        var app_auth: String? = null,
        var apk_auth: String? = null
    )
}
