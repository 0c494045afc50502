/*
 * Five distinct ScopeType markers created once at class load. They declare no fields of their own,
 * so they are told apart only by reference identity.
 */
package app.sensor;

public final class ScopeSingletons extends ScopeType {
    public static final ScopeSingletons first;
    public static final ScopeSingletons fifth;
    public static final ScopeSingletons fourth;
    public static final ScopeSingletons second;
    public static final ScopeSingletons third;


    static {
        first = new ScopeSingletons();
        second = new ScopeSingletons();
        third = new ScopeSingletons();
        fourth = new ScopeSingletons();
        fifth = new ScopeSingletons();
    }
}
