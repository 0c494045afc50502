/*
 * Exposes the current trip identity and an install id. The constructor turns the provider's id
 * flow into a StateFlow started in the given scope with null as its first value. The trip getters
 * therefore read the latest identity without suspending, and they see null until the first
 * emission. getVersion instead waits on InstallIdBlock and falls back to an empty id if
 * interrupted.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.InstallIdBlock;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import checks.Checks;
import engine.IdProvider;
import engine.Identity;
import helpers.HashUtil;

public final class InstallIdProvider implements TripInfo {

    public final IdProvider idProvider;

    public final StateFlow identities;

    public InstallIdProvider(IdProvider idProvider, CoroutineScope scope) {
        Checks.checkNotNullParameter(idProvider, "idProvider");
        Checks.checkNotNullParameter(scope, "scope");
        this.idProvider = idProvider;
        // Eager sharing starts collecting at construction and keeps collecting for as long as the
        // scope lives. A null value means no identity, and the getters below pass that null on.
        this.identities = FlowKt.stateIn(idProvider.observeIds(), scope, SharingStarted.Companion.getEagerly(), null);
    }

    @Override
    public final String getDriveId() {
        Identity transport = getTransport();
        if (transport != null) {
            return transport.driveId;
        }
        return null;
    }

    @Override
    public final String getTripId() {
        Identity transport = getTransport();
        if (transport != null) {
            return transport.tripId;
        }
        return null;
    }

    @Override
    public final boolean isDriving() {
        // Driving is defined only as having a non-null identity, so this reads false before the
        // first emission.
        return getTransport() != null;
    }

    @Override
    public final Identity getTransport() {
        return (Identity) this.identities.getValue();
    }

    @Override
    public final String getVersion() {
        String installId;
        try {
            // Lets the compiler accept the InterruptedException handler below.
            if (false) {
                throw (InterruptedException) null;
            }
            InstallIdBlock block = new InstallIdBlock(this, null);
            // The calling thread waits here for InstallIdBlock's result, and an interruption lands
            // in the handler below.
            installId = (String) HashUtil.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            Map map = kotlin.collections.MapsKt.emptyMap();
            LogBroadcaster.INSTANCE.logInfo(InstallIdProvider.class.getSimpleName(), "Getting installId was interrupted", map, e);
            // An interruption is logged and turned into an empty id rather than rethrown, so
            // callers must handle an empty result.
            installId = "";
        }
        return installId;
    }
}
