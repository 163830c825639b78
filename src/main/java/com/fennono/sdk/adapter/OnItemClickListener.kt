package com.fennono.sdk.adapter

/**
 * FennoNoVideoAdapter calls this after each successful deletion with whether its list is now
 * empty.
 */
interface OnItemClickListener {
    fun onListEmptyChanged(isEmpty: Boolean)
}
