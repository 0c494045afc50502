/*
 * Keeps a static AppComponents reference that any code in the process can read or replace.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LoggerProvider;

public abstract class LoggerHolder {
   public static AppComponents component;

   static {
      kotlin.LazyKt.lazy(LoggerProvider.DEFAULT);
   }
}
