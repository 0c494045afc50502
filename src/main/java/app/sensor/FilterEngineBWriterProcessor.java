package app.sensor;

/**
 * The processor that ProcessorChain lists as filterEngineBWriterProcessor and hands
 * FilterEngineConfiguration entries (ProcessorChain.dispatchConfigs). No file in the tree says what
 * it writes or builds one, so only its type is declared here.
 */
public abstract class FilterEngineBWriterProcessor extends SensorCollector2<FilterEngineConfiguration> {
    public FilterEngineBWriterProcessor(kotlinx.coroutines.CoroutineScope scope) {
        super(scope);
    }
}
