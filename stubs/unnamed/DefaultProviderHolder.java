// Stands in for the default provider holder StateHolder takes: a ProviderHolder (its repository comes from a subclass).
package unnamed;

public abstract class DefaultProviderHolder implements ProviderHolder {
}
