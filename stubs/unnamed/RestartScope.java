// Stands in for Compose's ScopeUpdateScope: the block that would re-run a restart group (the stand-in recomposes from the root).
package unnamed;

public final class RestartScope {
    public Object block;
}
