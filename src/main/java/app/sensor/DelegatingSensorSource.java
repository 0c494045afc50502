/*
 * Decorates a SensorEngine so that work is tied to a FlowProvider scope. Sessions, streams,
 * buffers and retries created by the delegate are wrapped together with that scope. runCollection
 * and setEnabled are launched through HashUtil.runInScope with lambdas that receive this instance.
 * Settings, clock, metrics, storage, network, schedule and policy come straight from the delegate
 * without wrapping.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RunCollectionLambda;
import com.dratetec.mobilesdk.sensorengine.internal.SetEnabledLambda;

import kotlin.Unit;
import engine.EngineBuffer;
import engine.EngineClock;
import engine.EngineMetrics;
import engine.EngineNetwork;
import engine.EnginePolicy;
import engine.EngineRetry;
import engine.EngineSchedule;
import engine.EngineSession;
import engine.EngineSettings;
import engine.EngineStorage;
import engine.EngineStream;
import helpers.HashUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DelegatingSensorSource implements engine.SensorEngine {
  /**
   * Every call ends up at this engine. Apart from it and the scope, this class keeps no state.
   */
  public final engine.SensorEngine delegate;
  public final FlowProvider scope;

  public DelegatingSensorSource(engine.SensorEngine delegate, FlowProvider scope) {
    this.delegate = delegate;
    this.scope = scope;
  }

  @Override
  public EngineSession newSession() {
    // Each call creates a fresh delegate session, wrapped with the shared scope.
    return new DispatchingDelegate3(this.delegate.newSession(), this.scope);
  }

  @Override
  public Object runCollection(Continuation continuation) {
    // A COROUTINE_SUSPENDED marker must be returned as is so the caller suspends. Any other result
    // is dropped and replaced with Unit.
    Object result = HashUtil.runInScope(this, this.scope, new RunCollectionLambda(this, null), continuation);
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object setEnabled(boolean on, Continuation continuation) {
    // Follows the same suspend rule as runCollection: pass the marker through, otherwise return
    // Unit.
    Object result = HashUtil.runInScope(this, this.scope, new com.dratetec.mobilesdk.sensorengine.internal.EngineSetEnabledLambda(this, on, null), continuation);
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public EngineStream createStream() {
    // Stream, buffer and retry use different wrapper classes, but all of them share this.scope.
    return new DispatchingDelegate(this.delegate.createStream(), this.scope);
  }

  @Override
  public EngineBuffer createBuffer() {
    return new DispatchingDelegate2(this.delegate.createBuffer(), this.scope);
  }

  @Override
  public EngineRetry createRetry() {
    return new DispatchedCoroutineRunner(this.delegate.createRetry(), this.scope);
  }

  @Override
  public EngineSettings getSettings() {
    // This getter and the ones below return the delegate's objects directly, without wrapping them
    // with the scope.
    return this.delegate.getSettings();
  }

  @Override
  public EngineClock getClock() {
    return this.delegate.getClock();
  }

  @Override
  public EngineMetrics getMetrics() {
    return this.delegate.getMetrics();
  }

  @Override
  public EngineStorage getStorage() {
    return this.delegate.getStorage();
  }

  @Override
  public EngineNetwork getNetwork() {
    return this.delegate.getNetwork();
  }

  @Override
  public EngineSchedule getSchedule() {
    return this.delegate.getSchedule();
  }

  @Override
  public EnginePolicy getPolicy() {
    return this.delegate.getPolicy();
  }
}
