package app.sensor;

/**
 * The recording converters that need nothing to be built, by DependencyHolder's kind: 2 the trigger
 * event converter, 5 the phone state converter, any other the activity recognition converter
 * (a choice: the tree names no kind's converter; README).
 */
public final class ComponentProviderImpl implements inject.ComponentProvider<Object> {
    public final int kind;

    public ComponentProviderImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 2:
                return new TriggerEventConverter();
            case 5:
                return new RecordedPhoneDataFactory();
            default:
                return new ActivityResultMapper();
        }
    }
}
