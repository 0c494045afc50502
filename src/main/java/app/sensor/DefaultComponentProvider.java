package app.sensor;

/** DependencyHolder's kind 1: the display state converter of the recording spies (README). */
public final class DefaultComponentProvider implements inject.ComponentProvider<Object> {
    @Override
    public Object get() {
        return new DisplayStateMapper();
    }
}
