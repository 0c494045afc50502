package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class BlocklistFilter(
    val downstream: FlowCollector<Any?>,
    val blockedNames: List<String>
) : FlowCollector<Any?> {

    // Drops the whole list if any of its names is blocked
    override suspend fun emit(value: Any?) {
        // Only the List type is checked at runtime; element types are not.
        val names = value as List<String>
        for (name in names) {
            // Matching uses equals, so it is exact and case-sensitive; an empty list is always
            // forwarded.
            if (this.blockedNames.contains(name)) return
        }
        this.downstream.emit(value)
    }
}
