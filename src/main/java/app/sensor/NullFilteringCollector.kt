/*
 * Forwards only drive session states whose driveId is non-null, and silently drops states without
 * a drive id.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class NullFilteringCollector(
    private val downstream: FlowCollector<DriveSessionState>
) : FlowCollector<DriveSessionState> {

    override suspend fun emit(value: DriveSessionState) {
        if (value.driveId != null) {
            downstream.emit(value)
        }
    }
}
