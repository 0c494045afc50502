/*
 * Contract for running a suspending block either in a transaction or exclusively, returning the
 * block's result.
 */
package app.sensor;

import functions.Function1Like;

import kotlin.coroutines.Continuation;

public interface TransactionRunner {
    <R> Object runInTransaction(kotlin.jvm.functions.Function1 block, Continuation<? super R> continuation);

    <R> Object runExclusive(kotlin.jvm.functions.Function1 block, Continuation<? super R> continuation);
}
