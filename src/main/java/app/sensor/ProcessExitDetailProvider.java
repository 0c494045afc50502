package app.sensor;

/**
 * Where the engine learns how its process last ended (SecondSwitchingProvider case 6): the full
 * provider on API 30 and newer, PlaceholderProvider's below. Nothing in the tree asks it for a
 * detail, so it has no member.
 */
public interface ProcessExitDetailProvider {
}
