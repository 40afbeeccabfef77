/*
 * Reads config.settings.value on each get and passes it through Preconditions.checkNotNull before
 * returning it.
 */
package unnamed;

public final class StringSupplier implements ValueSupplier {
    public final ConfigHolder config;

    public StringSupplier(ConfigHolder configHolder) {
        this.config = configHolder;
    }

    @Override
    public final Object get() {
        String value = this.config.settings.value;
        Preconditions.checkNotNull(value);
        return value;
    }
}
