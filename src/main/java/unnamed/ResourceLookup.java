/*
 * Looks up entries in a two-level dictionary: the top-level Source is asked for a sub-dictionary
 * by one key, and that sub-dictionary is then queried by a second key. Either step may yield null,
 * and the lookups then return null. resourceDictionary is fixed per instance.
 */
package unnamed;

import java.util.HashMap;

public final class ResourceLookup implements ResourceProvider {
    public final Source resourceDictionary;
    public final ResourceCache resourceCache;
    public final HashMap cache;

    public ResourceLookup(Source resourceDictionary) {
        this.cache = new HashMap();
        // A null dictionary is reported through ErrorHelpers.fail, and construction does not
        // complete on this branch.
        if(resourceDictionary == null) {
            ErrorHelpers.fail("resourceDictionary is null");
            throw null;
        }

        this.resourceDictionary = resourceDictionary;
        this.resourceCache = null;
    }

    /**
     * Without arguments, lookups run against a new Source.
     */
    public ResourceLookup() {
        this.cache = new HashMap();
        this.resourceDictionary = new Source();
        this.resourceCache = null;
    }

    /**
     * This constructor stores both arguments without a null check.
     */
    public ResourceLookup(Source resourceDictionary, ResourceCache resourceCache) {
        this.cache = new HashMap();
        this.resourceDictionary = resourceDictionary;
        this.resourceCache = resourceCache;
    }

    public SpriteEntry findSprite(ResourceKey item, ResourceKey nameIndex) {
        SourceData found = null;
        Source resourceDict = this.resourceDictionary.getDictionary(item);
        // When no sub-dictionary exists for item, sourceData stays null and findSprite returns
        // null.
        SourceData sourceData = resourceDict != null ? resourceDict.getDictionaryObject(nameIndex) : null;
        // An entry of any other type is treated as absent, so the caller gets null, not a cast
        // failure.
        if(sourceData instanceof SpriteEntry) {
            found = sourceData;
        }

        return (SpriteEntry)found;
    }

    public SourceData findEntry(ResourceKey item, ResourceKey nameIndex) {
        SourceData found = null;
        Source resourceDict = this.resourceDictionary.getDictionary(item);
        if(resourceDict != null) {
            // Unlike findSprite, this uses getItem and returns the entry whatever its type.
            found = resourceDict.getItem(nameIndex);
        }

        return found;
    }

    @Override
    public SourceData getResources() {
        return this.resourceDictionary;
    }
}
