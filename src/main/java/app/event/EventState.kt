package app.event

/** A state of an event, as TypeCheckMapper reads it: active or not. */
interface EventState

/** The active state of an event. */
interface ActiveEventState : EventState
