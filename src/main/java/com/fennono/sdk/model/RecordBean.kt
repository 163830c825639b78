package com.fennono.sdk.model

/**
 * One rule point of a click script: its title, its type (1 to 4; type 4 is a pair of points joined
 * by a line), and its window position: status and level (x, y), and for a type 4 pair's second
 * point size and flag (x, y).
 */
class RecordBean(
    var title: String = "",
    var type: Int = 0,
    var status: Int = 0,
    var level: Int = 0,
    var size: Int = 0,
    var flag: Int = 0
)
