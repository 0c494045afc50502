package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.InstallIdBlock;

import java.util.Map;

import kotlin.collections.x_2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.j_2;
import kotlinx.coroutines.flow.Q_2;
import kotlinx.coroutines.flow.Y_2;

import checks.Checks;
import engine.IdProvider;
import engine.Identity;
import helpers.HashUtil;

public final class InstallIdProvider implements TripInfo {

    public final IdProvider idProvider;

    public final Q_2 identities;

    public InstallIdProvider(IdProvider idProvider, CoroutineScope scope) {
        Checks.checkNotNullParameter(idProvider, "idProvider");
        Checks.checkNotNullParameter(scope, "scope");
        this.idProvider = idProvider;
        // The initial value is null. Until idProvider emits, the getters return null and isDriving
        // returns false.
        this.identities = j_2.Q(idProvider.observeIds(), scope, Y_2.a, null);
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
        return getTransport() != null;
    }

    @Override
    public final Identity getTransport() {
        // Reads the latest held value without suspending.
        return (Identity) this.identities.a.getValue();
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
            // Blocks the calling thread until InstallIdBlock finishes.
            installId = (String) HashUtil.runBlocking(EmptyCoroutineContext.a, block);
        } catch (InterruptedException e) {
            Map map = x_2.d1();
            LogBroadcaster.INSTANCE.logInfo(InstallIdProvider.class.getSimpleName(), "Getting installId was interrupted", map, e);
            installId = "";
        }
        return installId;
    }
}
