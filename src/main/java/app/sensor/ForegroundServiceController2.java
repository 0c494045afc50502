/*
 * Controls a service: start, stop and set its foreground flag.
 */
package app.sensor;

public interface ForegroundServiceController2 {
   void setForeground(boolean foreground);

   void start();

   void stop();
}
