package app.sensor;

import com.talvario.FilterEngine.FilterEngine;
import com.talvario.FilterEngine.FilterEngineIF;

/**
 * Returns a new FilterEngine on every call; instances are never shared.
 */
public final class FilterEngineFactory implements FilterEngineProvider2 {
   @Override
   public final FilterEngineIF getFilterEngine() {
      // Reading the loader's static field initialises the loader class before the engine is created
      Object logger = FilterEngineLoader.logger;
      return new FilterEngine();
   }
}
