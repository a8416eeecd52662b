// Stands in for kotlinx.coroutines' Flow under the name ProviderHolder hands out: the real one.
package unnamed;

public interface ProvidedRepository extends kotlinx.coroutines.flow.Flow<Object> {
}
