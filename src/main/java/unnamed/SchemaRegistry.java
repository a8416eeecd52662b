/*
 * Builds and caches one SchemaHandler per message class. schemaFor first checks the cache, then
 * rejects classes that extend neither the lite base nor the full message base, and looks up the
 * class's MessageDescriptorInfo. Bit 2 of its flags picks between a MessageSetHandler and a
 * FieldTableSchema, and each is built from either the lite or the full set of helper handlers. The
 * result is stored with putIfAbsent, so callers that race on the same class all end up sharing one
 * instance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    /**
     * Shared process-wide instance, so every caller reads and fills the same cache.
     */
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    /**
     * Keyed by message Class with SchemaHandler values; the shown code only adds entries and never
     * removes them.
     */
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    /**
     * Its delegate is cast to MessageInfoLookup to resolve descriptor info for a class.
     */
    public final SessionRepository messageInfoFactory = new SessionRepository(2);

    public final SchemaHandler schemaFor(Class messageType) {
        NullChecks.checkNotNull(messageType, "messageType");
        ConcurrentHashMap cache = this.schemaCache;
        SchemaHandler cached = (SchemaHandler) cache.get(messageType);
        if (cached == null) {
            SessionRepository factory = this.messageInfoFactory;
            factory.getClass();
            Class generatedBase = SchemaSupport.fullMessageClass;
            // Classes extending LiteMessageBase always pass; any other class must extend
            // fullMessageClass, and when that is null the check is skipped.
            if (!LiteMessageBase.class.isAssignableFrom(messageType)) {
                Class fullBase = SchemaSupport.fullMessageClass;
                if (fullBase != null && !fullBase.isAssignableFrom(messageType)) {
                    Logger3.error("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                    return null;
                }
            }
            MessageDescriptorInfo info = ((MessageInfoLookup) factory.delegate).infoFor(messageType);
            SchemaHandler schema;
            // Bit 2 of the flags selects the message-set path. For example, flags 6 gives 6 & 2 =
            // 2 and builds a MessageSetHandler, while flags 5 gives 0 and builds a field-table
            // schema.
            if ((info.flags & 2) == 2) {
                if (LiteMessageBase.class.isAssignableFrom(messageType)) {
                    UnknownFieldHandler factoryFull = SchemaSupport.liteUnknownFields;
                    ExtensionHandler validatorFull = ExtensionHandlers.lite;
                    BaseMessage structureFull = info.defaultInstance;
                    schema = new MessageSetHandler(factoryFull, validatorFull, structureFull);
                } else {
                    UnknownFieldHandler factoryLite = SchemaSupport.fullUnknownFields;
                    ExtensionHandler validatorLite = ExtensionHandlers.full;
                    // Without a full extension handler no full schema can be built, so the call
                    // raises and returns null instead of caching anything.
                    if (validatorLite == null) {
                        CoroutineErrors.raise("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    BaseMessage structureLite = info.defaultInstance;
                    schema = new MessageSetHandler(factoryLite, validatorLite, structureLite);
                }
            } else if (LiteMessageBase.class.isAssignableFrom(messageType)) {
                ListFieldHandler fieldInfo = ListFieldHandlers.lite;
                InstanceFactory oneofInfo = InstanceFactories.lite;
                UnknownFieldHandler factory2 = SchemaSupport.liteUnknownFields;
                // When ordinalOf(syntax) is 1 the schema gets no extension handler; any other
                // value uses the lite one.
                ExtensionHandler validator = SecurePreferencesOpener.ordinalOf(info.syntax()) != 1 ? ExtensionHandlers.lite : null;
                MapFieldHandler defaults = MapFieldHandlers.lite;
                if (!(info instanceof MessageDescriptorInfo)) {
                    int[] unused = FieldTableSchema.NO_INTS;
                    Failures.raise();
                    return null;
                }
                schema = FieldTableSchema.create(info, fieldInfo, oneofInfo, factory2, validator, defaults);
            } else {
                ListFieldHandler fieldInfoLite = ListFieldHandlers.full;
                InstanceFactory oneofInfoLite = InstanceFactories.full;
                UnknownFieldHandler factoryL = SchemaSupport.fullUnknownFields;
                ExtensionHandler validatorL;
                // Same syntax rule as the lite branch, with an extra null check because the full
                // extension handler may be missing.
                if (SecurePreferencesOpener.ordinalOf(info.syntax()) != 1) {
                    validatorL = ExtensionHandlers.full;
                    if (validatorL == null) {
                        CoroutineErrors.raise("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                } else {
                    validatorL = null;
                }
                MapFieldHandler defaultsL = MapFieldHandlers.full;
                if (!(info instanceof MessageDescriptorInfo)) {
                    int[] unused = FieldTableSchema.NO_INTS;
                    Failures.raise();
                    return null;
                }
                schema = FieldTableSchema.create(info, fieldInfoLite, oneofInfoLite, factoryL, validatorL, defaultsL);
            }
            // If another thread stored a schema first, its instance is returned and this one is
            // dropped, so later lookups never see two schemas for one class.
            SchemaHandler existing = (SchemaHandler) cache.putIfAbsent(messageType, schema);
            if (existing != null) {
                return existing;
            }
            return schema;
        }
        return cached;
    }
}
