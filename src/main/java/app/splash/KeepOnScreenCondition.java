package app.splash;

/**
 * Asked before every frame while the splash screen shows; true keeps the splash on screen.
 */
public interface KeepOnScreenCondition {
    boolean shouldKeepOnScreen();
}
