/*
 * Writes the incoming ConfigValue into the held TargetConfig and returns that same target, so
 * repeated calls overwrite one shared object.
 */
package unnamed;

public final class ConfigApplier implements Transform {
    public final TargetConfig target;

    public ConfigApplier(TargetConfig targetConfig) {
        this.target = targetConfig;
    }

    @Override
    public final Object apply(Object object) {
        this.target.value = (ConfigValue)object;
        return this.target;
    }
}
