/*
 * Uploads each list of data batches within the given session and logs any thrown failure at info
 * level instead of rethrowing it, so the upstream flow keeps being collected.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableGroup
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadSession
import kotlinx.coroutines.flow.FlowCollector

internal class UploadCollector(
    private val uploader: SessionUploader,
    private val session: UploadSession,
    private val group: TableGroup,
) : FlowCollector<List<DataBatch>> {
    override suspend fun emit(value: List<DataBatch>) {
        try {
            // Priority is read from the group again on every emission.
            uploader.upload(value, session, group.isPriority())
        } catch (t: Throwable) {
            LogBroadcaster.logInfo(
                tag = uploader::class.java.simpleName,
                message = "Upload failure",
                fields = hashMapOf(
                    "group" to group.toString(),
                ),
                throwable = t,
            )
        }
    }
}
