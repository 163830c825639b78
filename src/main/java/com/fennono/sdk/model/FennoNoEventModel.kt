/*
 * Mutable record of one event: a position, an action code, a start and end time, a tag, an
 * optional executor, a delay and nested events; three constructors fill progressively more fields
 * and leave the rest at defaults.
 */
package com.fennono.sdk.model

import java.util.concurrent.ExecutorService

class FennoNoEventModel {
    var positionX = 0
    var positionY = 0
    var action = 0
    var executor: ExecutorService? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var tag = ""
    var delayTime: Long = 0
    /**
     * Each instance starts with its own empty list; the third constructor stores the caller's list
     * reference instead, so changes through either side are seen by both.
     */
    var delayEventList: MutableList<FennoNoEventModel> =
        mutableListOf()

    constructor(x: Int, y: Int, action: Int, executor: ExecutorService?, startTime: Long, endTime: Long, tag: String) {
        positionX = x
        positionY = y
        this.action = action
        this.executor = executor
        this.startTime = startTime
        this.endTime = endTime
        this.tag = tag
    }

    constructor(x: Int, y: Int, action: Int, executor: ExecutorService?, startTime: Long, endTime: Long, tag: String, delayTime: Long) {
        positionX = x
        positionY = y
        this.action = action
        this.executor = executor
        this.startTime = startTime
        this.endTime = endTime
        this.tag = tag
        this.delayTime = delayTime
    }

    constructor(x: Int, y: Int, action: Int, executor: ExecutorService?, startTime: Long, endTime: Long, tag: String, delayTime: Long, delayEventList: MutableList<FennoNoEventModel>) {
        positionX = x
        positionY = y
        this.action = action
        this.executor = executor
        this.startTime = startTime
        this.endTime = endTime
        this.tag = tag
        this.delayTime = delayTime
        this.delayEventList = delayEventList
    }

    /**
     * Leaves out executor, times, delay and nested events, so models differing only there print
     * alike.
     */
    override fun toString(): String {
        return "FennoNoEventModel(x=${positionX}, y=${positionY}, action=${action}, tag='${tag}')"
    }
}
