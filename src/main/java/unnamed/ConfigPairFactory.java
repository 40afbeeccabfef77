/*
 * Builds a new ConfigPair on each get from the current RawConfig and the static
 * ExecutorProvider.executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ConfigPairFactory implements ValueSupplier {
    public final Provider<RawConfig> configProvider;

    /**
     * Only the raw config provider is kept; get fails if the static executor is null.
     */
    public ConfigPairFactory(ConfigModule configModule, Provider<RawConfig> rawConfigProvider, Provider<Executor> executorProvider) {
        this.configProvider = rawConfigProvider;
    }

    @Override
    public final Object get() {
        RawConfig rawConfig = this.configProvider.get();
        ExecutorWrapper executorWrapper = ExecutorProvider.executor;
        Preconditions.checkNotNull(executorWrapper);
        return new ConfigPair<>(rawConfig, executorWrapper);
    }
}
