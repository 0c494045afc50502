package engine

/** The engine's session: a switch whose states can be watched (DispatchingDelegate3 wraps one). */
interface EngineSession : toggles.EnabledStateStore

/** The engine's recording stream (DispatchingDelegate wraps one). */
interface EngineStream : recorder.SensorRecorder

/** The engine's buffer: a data flow with a job to run (DispatchingDelegate2 wraps one). */
interface EngineBuffer : flows.DataFlowSource

/** The engine's store of buffer events (DispatchedCoroutineRunner wraps one). */
interface EngineRetry : BufferEventStore

// The parts DelegatingSensorSource hands out as they are; nothing in the tree reads a member of them.
interface EngineSettings

interface EngineClock

interface EngineMetrics

interface EngineStorage

interface EngineNetwork

interface EngineSchedule

interface EnginePolicy
