package app.sensor

/**
 * Kinds of data events; DataResetFilter turns every item it receives into DATA_RESET.
 */
enum class DataEventType {
    DATA_RESET,
}
