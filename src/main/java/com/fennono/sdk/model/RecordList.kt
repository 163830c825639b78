package com.fennono.sdk.model

/**
 * A saved click script: its name, its id (summary, a random UUID) and its rule points.
 */
class RecordList {
    var name: String = ""
    var summary: String = ""
    var records: ArrayList<RecordBean> = ArrayList()
}
