/*
 * A named timed step whose map adds a "step" key to the base timing map.
 */
package com.netease.yunxin.kit.corekit.report

class IntervalStep(val name: String) : TimeConsumingOperation(){
    override fun toMap(): MutableMap<String, Any> {
        val map = super.toMap()
        map["step"] = name
        return map
    }
}
