/*
 * Purges old tick files for a given scope by handing TickFileManagerImpl.acquireTickFiles a
 * TickFilePurgeTask. The task carries two time windows, one on the system clock and one on the
 * filter engine clock. The HOUSEKEEPING scope is skipped while the filter engine clock is not
 * reliable. purge is a compiled suspend function, so the work can finish after it returns the
 * suspend marker.
 */
package app.sensor;

import checks.Checks;
import com.dratetec.mobilesdk.sensorengine.internal.TickFilePurgeTask;
import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope;
import helpers.HashUtil;
import app.sensor.LogBroadcaster;
import ranges.TimeWindow;
import kotlin.Unit;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TickFilePurger implements TickFilePurger2 {

	public final TickFileManagerImpl tickFileManager;
	public final ClockSource timeProvider;
	public final TimeSource filterEngineTimeProvider;

	/**
	 * Set in the static block to 14 days, 1,209,600,000 ms: how far before the clock reading a
	 * window starts.
	 */
	public static final long maxAgeMillis;
	/**
	 * Set in the static block to 3 days, 259,200,000 ms: how far after the clock reading a window
	 * ends.
	 */
	public static final long minAgeMillis;
	public static final int initialPurgeCount;

	public TickFilePurger(
			final TickFileManagerImpl tickFileManager,
			final ClockSource timeProvider,
			final TimeSource filterEngineTimeProvider
	) {
		super();
		Checks.checkParameter(tickFileManager, "tickFileManager");
		Checks.checkParameter(timeProvider, "timeProvider");
		Checks.checkParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
		this.tickFileManager = tickFileManager;
		this.timeProvider = timeProvider;
		this.filterEngineTimeProvider = filterEngineTimeProvider;
	}


	@Override
	public final Object purge(TickFilePurgeScope scope, Continuation $completion) {

		// A HOUSEKEEPING purge needs a reliable filter engine clock to build its window. Until
		// that clock is reliable, the purge is skipped and still returns Unit.
		if (scope == TickFilePurgeScope.HOUSEKEEPING
		   && !this.filterEngineTimeProvider.isTimeReliable()) {
			Map map = kotlin.collections.MapsKt.emptyMap();
			LogBroadcaster.logWarning(
					TickFilePurger.class.getSimpleName(),
					"Not purging old tick files as FE clock is not yet available.",
					map,
					null
			);
			return Unit.INSTANCE;
		}

		// Every purge that passes the check logs the requested scope at warning level.
		Map scopeMap = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("scope", scope.toString()));
		LogBroadcaster.logWarning(
				TickFilePurger.class.getSimpleName(),
				"Purging tick files requested.",
				scopeMap,
				null
		);

		final long currentTimeMillis = this.timeProvider.getCurrentMillis();
		// Both clocks are read once here, and each anchors its own window below.
		long feClock = HashUtil.filterEngineTime(this.filterEngineTimeProvider);
		int[] scopeMapping = PurgeScopeSwitchMap.$SwitchMap$com$dratetec$mobilesdk$sensorengine$internal$tickuploader$model$TickFilePurgeScope;
		TimeWindow afterSystemTimeWindow;
		// The switch map turns the scope into case 1 or 2. Case 1 builds a window around the clock
		// reading, e.g. 2,000,000,000 ms gives 790,400,000 to 2,259,200,000. Case 2 uses
		// TimeWindow.EMPTY, and any other value throws.
		switch (scopeMapping[scope.ordinal()]) {
		case 1:
			afterSystemTimeWindow = new TimeWindow(
					currentTimeMillis - maxAgeMillis,
					currentTimeMillis + minAgeMillis);
			break;
		case 2:
			afterSystemTimeWindow = TimeWindow.EMPTY;
			break;
		default:
			throw new NoWhenBranchMatchedException();
		}
		TimeWindow afterFETimeWindow;
		// The same mapping as above is used, so the two windows are either both built or both
		// EMPTY; the arithmetic repeats on the filter engine clock.
		switch (scopeMapping[scope.ordinal()]) {
		case 1:

			afterFETimeWindow = new TimeWindow(feClock - maxAgeMillis,
			   feClock + minAgeMillis);
			break;
		case 2:
			afterFETimeWindow = TimeWindow.EMPTY;
			break;
		default:
			throw new NoWhenBranchMatchedException();
		}

		// The task also receives this purger along with both windows.
		final TickFilePurgeTask innerFunction = new TickFilePurgeTask(
				afterSystemTimeWindow,
				afterFETimeWindow,
				this);

		Object outerFunction = this.tickFileManager.acquireTickFiles(innerFunction, $completion);
		// A suspend marker is passed through unchanged. Any other result, including null from
		// executeOrNull, becomes Unit.
		return outerFunction == CoroutineSingletons.COROUTINE_SUSPENDED ? outerFunction : Unit.INSTANCE;
	}

	static {
		initialPurgeCount = 0;
		TimeUnit unit = TimeUnit.DAYS;
		maxAgeMillis = unit.toMillis(14L);
		minAgeMillis = unit.toMillis(3L);
	}
}
