/*
 * Single-method callback that applies its settings to the given ConfigTarget.
 */
package unnamed;

public interface Configurer {
    void configure(ConfigTarget target);
}
