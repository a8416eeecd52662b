/*
 * What resolving a reference source gives (CoroutineLauncher.resolveResource): AvailableResource
 * when one of its assets is there, CachedResource when none is.
 */
package unnamed;

public abstract class BaseResource {
}
