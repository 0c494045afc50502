/*
 * Reports whether the named Android permission is currently granted.
 */
package app.sensor;

public interface PermissionChecker2 {
   boolean isGranted(String permission);
}
