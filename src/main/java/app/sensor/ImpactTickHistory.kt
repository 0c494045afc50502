package app.sensor

/**
 * The recorded ticks around an impact, as text.
 */
interface ImpactTickHistory {
    /**
     * Ticks from [secondsBack] seconds ago up to now; [first] is true for the first fetch about an
     * impact only.
     */
    suspend fun fetchToken(first: Boolean, secondsBack: Int): String
}
