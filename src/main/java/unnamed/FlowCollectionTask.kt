/*
 * Collects the provider's repository into a NodeListCollector for list; mode 0 gives direction 0,
 * and any other mode gives 1.
 */
package unnamed

class FlowCollectionTask(
    private val provider: ProviderHolder,
    private val list: NodeList
) {

    suspend fun run(mode: Int) {
        val repository = provider.getRepository()
        val direction = if (mode == 0) 0 else 1
        repository.collect(NodeListCollector(list, direction))
    }
}
