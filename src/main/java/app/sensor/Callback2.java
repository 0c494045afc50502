/*
 * Single-method callback that receives a Function1Like block.
 */
package app.sensor;

import functions.Function1Like;

public interface Callback2 {
    void handle(Function1Like block);
}
