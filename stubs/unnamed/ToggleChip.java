// Stands in for Compose's keyed effect (LaunchedEffect-like): the stand-in runs its block at once.
package unnamed;

public class ToggleChip {
    public static void keyedEffect(Object key1, Object key2, Object key3, an1 block, Composer composer, int changed) {
        block.invoke(null);
    }
}
