/*
 * A mutable holder for a single ConfigValue field.
 */
package unnamed;

public class TargetConfig {
    public ConfigValue value;
}
