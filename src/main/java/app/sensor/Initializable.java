/*
 * Declares one suspending initialization call, written in Kotlin's continuation-passing form.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface Initializable {
    Object initialize(Continuation<? super Unit> continuation);
}
