/*
 * Implements PabloLogger without declaring any members of its own.
 */
package app.sensor;

import com.dratetec.recording.pablo.PabloLogger;

public final class PabloLoggerAdapter implements PabloLogger {
}
