/*
 * Stateless implementation of the ExecutionContext marker interface, adding no members.
 */
package com.talvario.mobilesdk.util.internal

class ExecutionContextImpl : ExecutionContext
