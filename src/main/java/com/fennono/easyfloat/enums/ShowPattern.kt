package com.fennono.easyfloat.enums

/**
 * Where a float window lives. Unset, it belongs to the activity it was built with; ALL_TIME puts it
 * in a system overlay that stays over every app.
 */
enum class ShowPattern {
    ALL_TIME
}
