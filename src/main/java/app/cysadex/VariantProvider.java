/*
 * Supplier that asks its delegate for a request source on each get() and wraps it in a chunk
 * result state for variant 0 or a chunk failure state for any other variant.
 */
package app.cysadex;

import app.internal.InstanceSupplier;

public final class VariantProvider implements InstanceSupplier {
    public final int variant;
    public final InstanceSupplier delegate;

    public VariantProvider(InstanceSupplier delegate, int variant) {
        this.variant = variant;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // The delegate is called before the switch and its result must be a SplitRequestSource, or
        // the cast in either branch throws.
        Object requestSource = delegate.get();
        switch (variant) {
            case 0:
                return new ChunkResultState((SplitRequestSource) requestSource);
            default:
                return new ChunkFailureState((SplitRequestSource) requestSource);
        }
    }
}
