package app.sensor

/**
 * Thrown when a heartbeat upload finds no signed-in device id to post under.
 */
class MissingIdException : IllegalStateException("No device id available")
