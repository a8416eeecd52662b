/*
 * A singleton marker: every instance compares equal, all share one constant hash, and each prints
 * as Clients. Its serializer is created lazily and then shared.
 */
package unnamed;

@SerializableClass
public final class ClientsMarker implements Marker {
   public static final ClientsMarker INSTANCE = new ClientsMarker();
   public static final LazyValue serializerLazy = CoroutineLauncher.lazy(LazyMode.PUBLICATION, new LazyInitializer(28));

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Any ClientsMarker equals any other, so instances other than INSTANCE still compare
         // equal and match the fixed hashCode.
         ClientsMarker marker = other instanceof ClientsMarker ? (ClientsMarker)other : null;
         return marker != null;
      }
   }

   @Override
   public final int hashCode() {
      return -1646985192;
   }

   public final ObjectSerializer serializer() {
      return (ObjectSerializer)serializerLazy.getValue();
   }

   @Override
   public final String toString() {
      return "Clients";
   }
}
