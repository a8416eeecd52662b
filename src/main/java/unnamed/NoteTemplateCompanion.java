/* Finds a note template by its stored key. */
package unnamed;

public final class NoteTemplateCompanion {
    public static NoteTemplate fromKey(String key) {
        for (NoteTemplate template : NoteTemplate.values()) {
            if (template.key.equals(key)) {
                return template;
            }
        }
        return null;
    }
}
