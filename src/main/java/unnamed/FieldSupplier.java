/*
 * Returns the source pair's config field, read anew on every get, so later changes to that field
 * show through.
 */
package unnamed;

public final class FieldSupplier implements ValueSupplier {
    public final ControllerPair source;

    public FieldSupplier(ControllerPair controllerPair) {
        this.source = controllerPair;
    }

    @Override
    public final Object get() {
        return this.source.config;
    }
}
