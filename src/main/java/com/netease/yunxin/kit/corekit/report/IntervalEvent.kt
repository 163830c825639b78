/*
 * An event timed as a whole that also holds named steps in insertion order. setResult closes the
 * most recently added step together with the event, and toMap appends the steps as an indexed
 * list.
 */
package com.netease.yunxin.kit.corekit.report

class IntervalEvent(
    override val eventId: String,
    override val priority: EventPriority = EventPriority.NORMAL
) : TimeConsumingOperation(), Event {

    /**
     * Insertion order matters because currentStep and the step indexes depend on it.
     */
    private val steps = LinkedHashMap<String, IntervalStep>()

    /**
     * Beginning a name again returns the existing step without resetting it or moving it to the
     * end.
     */
    fun beginStep(name: String): IntervalStep {
        return if (steps.containsKey(name)) {
            steps[name]!!
        } else {
            val step = IntervalStep(name)
            steps[name] = step
            step
        }
    }

    /**
     * Gives the last step inserted, so re-beginning an earlier name doesn't make it current.
     */
    fun currentStep(): IntervalStep? {
        return steps.values.lastOrNull()
    }

    fun getStep(name: String): IntervalStep? {
        return steps[name]
    }

    override fun setResult(
        code: Int,
        message: String?,
        requestId: String?,
        serverCost: Long
    ): TimeConsumingOperation {
        // Only the latest step gets this result, and earlier steps keep theirs.
        currentStep()?.setResult(code, message, requestId, serverCost)
        return super.setResult(code, message, requestId, serverCost)
    }

    override fun toMap(): MutableMap<String, Any> {
        val map = super.toMap()
        if (steps.values.isNotEmpty()) {
            // Index is the insertion position: steps "a" then "b" get 0 and 1.
            map["steps"] = steps.values.mapIndexed { index, value ->
                value.toMap()
                    .apply {
                        this["index"] = index
                    }
            }.toList()
        }
        return map
    }
}
