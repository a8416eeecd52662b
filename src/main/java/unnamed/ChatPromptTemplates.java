/*
 * The chat and report prompt texts of the reference sources: the ICD-10 intros (DispatchFunction
 * kinds 7 and 8) end with instructionsFor, the instruction to write in the selected language.
 */
package unnamed;

public final class ChatPromptTemplates {
    public static final ChatPromptTemplates INSTANCE = new ChatPromptTemplates();

    private ChatPromptTemplates() {
    }

    /** The output-language instruction for the language (de, en, nl, fr, it, es, pl; others English). */
    public static String instructionsFor(String language) {
        switch (PromptBuilder.languageCode(language)) {
            case "de": return "Antworte auf Deutsch.";
            case "nl": return "Antwoord in het Nederlands.";
            case "fr": return "Réponds en français.";
            case "it": return "Rispondi in italiano.";
            case "es": return "Responde en español.";
            case "pl": return "Odpowiadaj po polsku.";
            default: return "Answer in English.";
        }
    }
}
