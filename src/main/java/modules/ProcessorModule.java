package modules;

/**
 * The module whose provides method ProcessorFactory2 runs (its body, wrapping the screen-state
 * source in a DelegatingFlowSource, is written out in ProcessorFactory2). The factory only checks
 * that an instance was given.
 */
public final class ProcessorModule {
}
