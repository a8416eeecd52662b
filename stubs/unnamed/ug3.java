// Stands in for the DataStore preferences proto PreferenceMap (PreferencesProto.PreferenceMap);
// parsing and writing hand on to the real one.
package unnamed;

import androidx.datastore.preferences.PreferencesProto;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ug3 implements yo1 {
    final Map<String, yg3> preferences = new LinkedHashMap<>();

    public static ug3 o(InputStream input) throws IOException {
        PreferencesProto.PreferenceMap parsed;
        try {
            parsed = PreferencesProto.PreferenceMap.parseFrom(input);
        } catch (InvalidProtocolBufferException e) {
            // Parse errors come out wrapped in b22, while the real PreferenceMap.parseFrom throws
            // InvalidProtocolBufferException itself.
            throw new b22(e);
        }
        ug3 map = new ug3();
        for (Map.Entry<String, PreferencesProto.Value> entry : parsed.getPreferencesMap().entrySet()) {
            map.preferences.put(entry.getKey(), new yg3(entry.getValue().toBuilder()));
        }
        return map;
    }

    public static ProtoLiteBuilder n() {
        return new ProtoLiteBuilder(new ug3());
    }

    public static Map l(ug3 map) {
        return map.preferences;
    }

    public Map m() {
        return preferences;
    }

    private PreferencesProto.PreferenceMap real() {
        PreferencesProto.PreferenceMap.Builder builder = PreferencesProto.PreferenceMap.newBuilder();
        for (Map.Entry<String, yg3> entry : preferences.entrySet()) {
            builder.putPreferences(entry.getKey(), entry.getValue().value.build());
        }
        return builder.build();
    }

    @Override
    public int a(Object schema) {
        return real().getSerializedSize();
    }

    @Override
    public void b(jj0 output) throws IOException {
        PreferencesProto.PreferenceMap message = real();
        message.writeTo(output.out);
        output.d = message.getSerializedSize();
    }
}
