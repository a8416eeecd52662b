// Stands in for the SharedPreferences.Editor of EncryptedSharedPreferences under a third name the
// report registry casts edit() to; PreferenceEditor does the work.
package unnamed;

public interface PreferenceStoreEditor extends PreferenceEditorStore {
}
