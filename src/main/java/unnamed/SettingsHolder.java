/*
 * Pairs a settings flow state with a new Cache built with argument 4; Companion is shared by every
 * instance.
 */
package unnamed;

public final class SettingsHolder {
    public static final ConfigCompanion Companion = new ConfigCompanion();
    public final Cache cache;
    public final FlowCollectorState settings;

    public SettingsHolder(FlowCollectorState settings) {
        this.settings = settings;
        this.cache = new Cache(4);
    }
}
