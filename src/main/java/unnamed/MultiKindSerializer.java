/*
 * One t42 serializer class with four behaviours chosen by kind: 0 is polymorphic over a base
 * class, 1 handles an enum, 2 handles a NavBackStack through an inner kind-3 serializer, and 3
 * handles a SnapshotStateList through a kn list serializer. payload holds what each kind needs.
 * lazyDescriptor holds either a lazy holder, for kinds 0 and 1, or a ready x95. deserialize,
 * serialize, getDescriptor and toString each switch on kind and cast payload back.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class MultiKindSerializer implements t42 {
    /**
     * Holds a z82 for kind 0 and a vk4 for kind 1, both unwrapped with getValue in getDescriptor,
     * and an x95 for kinds 2 and 3.
     */
    public final Object lazyDescriptor;
    public final Object payload;
    public final int kind;

    public MultiKindSerializer(t42 t, int i) {
        this.kind = i;
        // An i of 3 builds the list form; every other value builds the back-stack form, whose
        // payload is a new kind-3 serializer whose descriptor it reuses.
        switch (i) {
            case 3:
                t.getClass();
                kn kn1 = new kn(t);
                this.payload = kn1;
                this.lazyDescriptor = oy3.a("androidx.compose.runtime.SnapshotStateList", kn1.b);
                break;
            default:
                MultiKindSerializer inner = new MultiKindSerializer(t, 3);
                this.payload = inner;
                this.lazyDescriptor = oy3.a("androidx.navigation3.runtime.NavBackStack", (x95) inner.lazyDescriptor);
                break;
        }
    }

    public MultiKindSerializer(String s, Enum[] payload) {
        this.kind = 1;
        this.payload = payload;
        PairCallback descriptorFactory = new PairCallback(14, this, s);
        // vk4 defers building the descriptor through a PairCallback, which receives this instance
        // and the name s.
        this.lazyDescriptor = new vk4(descriptorFactory);
    }

    public MultiKindSerializer(yc0 payload) {
        this.kind = 0;
        this.payload = payload;
        SelfCallback descriptorFactory = new SelfCallback(this, 20);
        this.lazyDescriptor = CoroutineLauncher.lazy(mb2.PUBLICATION, descriptorFactory);
    }

    @Override
    public final Object deserialize(zw0 decoder) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
                case 0: {
                   nm3 compositeDecoder = decoder.a(this.getDescriptor());
                   Object result = null;
                   Object polymorphicValue = null;
                   String className = null;
                   // Reads elements until -1: index 0 stores the class name, index 1 decodes the
                   // value with the serializer found for that name, and any other index throws
                   // h44. For example, 0 "Foo", then 1, then -1 returns the decoded Foo value.
                   while (true) {
                       int elementIndex = compositeDecoder.w(this.getDescriptor());
                       // At -1 a value must already have been decoded; otherwise the error names
                       // the last class name read, which may be null.
                       if (elementIndex == -1) {
                           if (polymorphicValue != null) {
                               result = polymorphicValue;
                               compositeDecoder.endStructure(this.getDescriptor());
                           } else {
                               CoroutineErrors.invalidArgument(SecurePreferencesOpener.concat("Polymorphic value has not been read for class ", className));
                           }
                           return result;
                       }

                       if (elementIndex == 0) {
                           this.getDescriptor().getClass();
                           className = compositeDecoder.f();
                           continue;
                       }

                       if (elementIndex != 1) {
                           throw new h44(new StringBuilder("Invalid index in polymorphic deserialization of ")
                                   .append(className == null ? "unknown class" : className)
                                   .append("\n Expected 0, 1 or DECODE_DONE(-1), but found ").append(elementIndex).toString());
                       }

                       // A value element seen before any class name breaks out to the "Cannot read
                       // polymorphic value before its type token" error.
                       if (className == null) {
                           break;
                       }

                       hs module = compositeDecoder.K();
                       yc0 baseClass = (yc0) payload;
                       module.getClass();
                       // Lookup order: first the subclass map in module.e for the base class,
                       // searched by name; then a default provider from module.a, used only if
                       // bx4.O(1, ...) holds and invoked with the name.
                       Map subclasses = (Map) ((Map) module.e).get(baseClass);
                       t42 registered;
                       if (subclasses != null) {
                           registered = (t42) subclasses.get(className);
                       } else {
                           registered = null;
                       }
                       if (!(registered instanceof t42)) {
                           registered = null;
                       }
                       t42 serializer;
                       if (registered != null) {
                           serializer = registered;
                       } else {
                           Object defaultProvider = ((Map) module.a).get(baseClass);
                           an1 provider;
                           if (bx4.O(1, defaultProvider)) {
                               provider = (an1) defaultProvider;
                           } else {
                               provider = null;
                           }
                           if (provider != null) {
                               serializer = (t42) provider.invoke(className);
                           } else {
                               serializer = null;
                           }
                       }
                       // When no serializer is found, m85.X reports the base class and the name,
                       // and throw null raises a NullPointerException if that call returns.
                       if (serializer == null) {
                           m85.X(baseClass, className);
                           throw null;
                       }
                       polymorphicValue = nm3.x(compositeDecoder, this.getDescriptor(), elementIndex, serializer);
                   }
                   ErrorHelper.invalidArgument("Cannot read polymorphic value before its type token");
                   return result;
                }
                case 1: {
                    Enum[] values = (Enum[]) payload;
                    int index = decoder.g(this.getDescriptor());
                    // Indices are checked against the enum array: with 3 values, index 3 throws an
                    // h44 saying the values size is 3.
                    if (index < 0 || index >= values.length) {
                        throw new h44(index + " is not among valid " + this.getDescriptor().a() + " enum values, values size is " + values.length);
                    }
                    return values[index];
                }
                case 2:
                    // The inner kind-3 serializer decodes a state list, which is wrapped in a new
                    // kv2.
                    return new kv2<>((ed4) decoder.d((MultiKindSerializer) payload));
                default: {
                    List list = (List) decoder.d((kn) payload);
                    ed4 stateList = new ed4();
                    // The decoded List is copied through oj0.V0 into a fresh ed4 instead of being
                    // returned as it is.
                    stateList.addAll(oj0.V0(list));
                    return stateList;
                }
        }
    }

   @Override
    public final c44 getDescriptor() {
		  int identity = this.kind;
      switch (identity) {
            case 0:
                // Kinds 0 and 1 unwrap their lazy holders here, so their descriptor is built on
                // the first call to getDescriptor, not in the constructor.
                return (c44)((z82) lazyDescriptor).getValue();
            case 1:
                return (c44)((vk4) lazyDescriptor).getValue();
            case 2:
               return (x95) this.lazyDescriptor;
            default:
               return (x95) this.lazyDescriptor;
      }
	 }

	@Override
	public final void serialize(ba1 encoder, Object value) {
        int kindIdentifier = this.kind;
        Object serializer = this.payload;

        switch (kindIdentifier) {
                case 0: {
                    value.getClass();
                    hs module = encoder.i();
                    yc0 baseClass = (yc0) serializer;
                    module.getClass();
                    t42 valueSerializer;
                    // A value that baseClass.d does not accept skips both lookups and fails below.
                    // Otherwise the map in module.c is searched by the value's runtime class, and
                    // if that finds nothing a default provider from module.d is invoked with the
                    // value.
                    if (baseClass.d(value)) {
                        Map subclasses = (Map) ((Map) module.c).get(baseClass);
                        t42 registered;
                        if (subclasses != null) {
                            registered = (t42) subclasses.get(go3.a(value.getClass()));
                        } else {
                            registered = null;
                        }
                        if (registered instanceof t42) {
                            valueSerializer = registered;
                        } else {
                            valueSerializer = null;
                        }
                        if (valueSerializer == null) {
                            Object defaultProvider = ((Map) module.d).get(baseClass);
                            an1 provider;
                            if (bx4.O(1, defaultProvider)) {
                                provider = (an1) defaultProvider;
                            } else {
                                provider = null;
                            }
                            if (provider != null) {
                                valueSerializer = (t42) provider.invoke(value);
                            } else {
                                valueSerializer = null;
                            }
                        }
                    } else {
                        valueSerializer = null;
                    }
                    if (valueSerializer == null) {
                        yc0 actualClass = go3.a(value.getClass());
                        String message = actualClass.c();
                        // The error names the runtime class by its c() text, or by its String form
                        // when that is null.
                        m85.X(baseClass, message == null ? String.valueOf(actualClass) : message);
                        throw null;
                    }

                    jx3 structureWriter = encoder.a(this.getDescriptor());
                    c44 descriptor = this.getDescriptor();
                    String discriminatorName = valueSerializer.getDescriptor().a();
                    descriptor.getClass();
                    discriminatorName.getClass();
                    // Element 0 carries the chosen serializer's descriptor name and element 1 the
                    // value, the order the kind-0 deserialize loop needs, since it rejects index 1
                    // before a name.
                    structureWriter.p(descriptor, 0);
                    structureWriter.n(discriminatorName);
                    structureWriter.s(this.getDescriptor(), 1, valueSerializer, value);
                    structureWriter.endStructure(this.getDescriptor());
                    return;
                }
                case 1: {
                    Enum enumValue = (Enum) value;
                    enumValue.getClass();
                    Enum[] values = (Enum[]) serializer;
                    // un.L0 gives the value's position in the array, and that position is what
                    // gets encoded; -1 leads to an h44 listing all allowed values.
                    int index = un.L0(values, enumValue);
                    if (index != -1) {
                        encoder.k(this.getDescriptor(), index);
                        return;
                    }
                    String valueText = String.valueOf(enumValue);
                    String enumName = this.getDescriptor().a();
                    String allowed = Arrays.toString(values);
                    allowed.getClass();
                    String message = valueText + " is not a valid enum " + enumName + ", must be one of " + allowed;
                    throw new h44(message);
                }
                case 2: {
                    kv2 backStack = (kv2) value;
                    // Only the kv2's a, the state list, is written, through the inner kind-3
                    // serializer; deserialize wraps it again.
                    encoder.c((MultiKindSerializer) serializer, backStack.a);
                    return;
                }
                default: {
                    ed4 stateList = (ed4) value;
                    stateList.getClass();
                    // The ed4 is written with the kn list serializer, matching the List read back
                    // in the default deserialize branch.
                    encoder.c((kn) serializer, stateList);
                    return;
                }
            }
	}

	@Override
	public String toString() {
		// Kinds 0 and 1 describe their base class or enum name; kinds 2 and 3 fall back to
		// Object's toString.
		int identity = this.kind;
        switch (identity) {
                case 0:
                   return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + (yc0) this.payload  + ")";
                case 1:
                    return "kotlinx.serialization.internal.EnumSerializer<" + this.getDescriptor().a() + ">";
                default:
                    return super.toString();
            }
	}
}
