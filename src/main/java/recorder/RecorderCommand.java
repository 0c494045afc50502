package recorder;

/** A command submitted to a SensorRecorder; the tree names no kind of command. */
public interface RecorderCommand {
}
