package app.sensor

/**
 * Options handed along with a heartbeat reason to the heartbeat sink; the generator reads none.
 */
class ProcessingOptions
