/*
 * The local language models the app knows, and the RAM from which the larger one is the default.
 */
package unnamed;

public final class ModelCatalog {
    public static final ModelSpec DEFAULT_MODEL =
            new ModelSpec("google/gemma-4-E2B-it-qat-q4_0-gguf", "gemma-4-E2B_q4_0-it.gguf");
    public static final ModelSpec LARGE_MODEL =
            new ModelSpec("google/gemma-4-E4B-it-qat-q4_0-gguf", "gemma-4-E4B_q4_0-it.gguf");
    public static final Tier LARGE_TIER = new Tier(8L * 1024 * 1024 * 1024);
    static final ModelSpec[] MODELS = {DEFAULT_MODEL, LARGE_MODEL};

    // The catalog model with this id, or null; revision and filename do not narrow the search.
    public static ModelSpec find(String id, String revision, String filename) {
        for (ModelSpec model : MODELS) {
            if (model.id.equals(id)) return model;
        }
        return null;
    }

    /** A Gemma 4 model (slower to load), by its catalog id or its file name. */
    public static boolean isGemma4Model(String id, String fileName) {
        String both = (id + " " + fileName).toLowerCase(java.util.Locale.ROOT);
        return both.contains("gemma-4") || both.contains("gemma4");
    }

    public static final class Tier {
        public final long minRamBytes;

        Tier(long minRamBytes) {
            this.minRamBytes = minRamBytes;
        }
    }
}
