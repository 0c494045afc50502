package app.api

/**
 * The engine detected the start of a drive.
 */
class DrivingStartEvent : DrivingEvent
