package app.sensor;

import functions.Function1Like;

import kotlin.coroutines.Continuation;

/**
 * Runs a suspending block either in a transaction or exclusively.
 */
public interface TransactionRunner {
    <R> Object runInTransaction(Function1Like block, Continuation<? super R> continuation);

    <R> Object runExclusive(Function1Like block, Continuation<? super R> continuation);
}
