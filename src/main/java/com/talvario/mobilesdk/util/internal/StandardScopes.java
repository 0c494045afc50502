package com.talvario.mobilesdk.util.internal;

/**
 * The util module object whose providers hand out dispatchers, scopes and execution contexts.
 */
public final class StandardScopes {
    public static final StandardScopes instance = new StandardScopes();

    private StandardScopes() {
    }
}
