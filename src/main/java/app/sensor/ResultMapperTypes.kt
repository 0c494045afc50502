package app.sensor

/** The state that ResultMapper.mapToState reads. */
interface SourceState

/** What ResultMapper.mapToState gives. */
interface MappedState

/** The event that ResultMapper.mapToEvent reads. */
interface SourceEvent

/** What ResultMapper.mapToEvent gives. */
interface MappedEvent
