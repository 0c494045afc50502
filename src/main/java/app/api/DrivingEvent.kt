package app.api

/**
 * A change of the driving state that the engine reports.
 */
interface DrivingEvent
