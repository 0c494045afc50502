/*
 * Sends one Payload as a suspending call whose signature lets IllegalAccessException,
 * InstantiationException and InvocationTargetException reach callers.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload;

import java.lang.reflect.InvocationTargetException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PayloadSender {
    Object send(Payload payload, Continuation<? super Unit> continuation) throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
