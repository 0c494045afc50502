/*
 * Implements SourceFactory by wrapping the given FlowProvider3 in a new DelegatingFlowProvider on
 * each create call.
 */
package app.sensor;

import wiring.SourceModule;

public final class ZcFactory implements SourceFactory {
   public final SourceModule delegate;

   public ZcFactory(SourceModule delegate) {
      this.delegate = delegate;
   }

   @Override
   public final DelegatingFlowProvider create(FlowProvider3 flowProvider) {
      // getClass() on a null delegate throws NullPointerException; the result is discarded.
      this.delegate.getClass();
      return new DelegatingFlowProvider(flowProvider);
   }
}
