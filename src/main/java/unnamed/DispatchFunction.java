/*
 * Routes one argument to one of seventeen behaviours, picked by the int fixed at construction. The
 * behaviours are: ending or starting a session, storing a selected client id, hashing a string,
 * telling table observers which tables changed, forwarding an error, building a language-specific
 * prompt note, removing a note, registering a listener, or turning a hardware key event into a
 * text-editing step. Each branch casts both the argument and the superclass's receiver to the
 * types it needs, so the selector and the receiver must match or invoke throws ClassCastException.
 * Branches that only act return the initial unit value, while the hash, prompt and key branches
 * return their own result, the key branch a Boolean saying whether the event was consumed. The
 * session, table-observer, error, note-removal, listener and key branches wait in
 * DispatchFunctionLibrary, outside the build; here those kinds fail.
 */
package unnamed;

/**
 * One Consumer2 whose invoke serves a single branch for the object's whole life, because arity is
 * final and set only in the constructor.
 */
public final class DispatchFunction extends ao1 implements Consumer2 {
    /**
     * Branch selector read by invoke: 1, 2 and 5 to 13 pick a numbered case; the other kinds are
     * in DispatchFunctionLibrary, outside the build.
     */
    public final int arity;

    /**
     * The last int becomes the selector; the other arguments go to the superclass, with the first
     * two ints and the object passed in a different order from the parameter list, so callers must
     * keep to this parameter order.
     */
    public DispatchFunction(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, i2, cls, obj, str, str2);
        this.arity = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        // Default result, kept by branches that only cause side effects and replaced by those that
        // compute a value.
        Object unit = yy4.a;
        int i = this.arity;
        // Each case reads this.receiver as a different type, so a selector paired with the wrong
        // receiver fails at the cast rather than silently doing nothing.
        switch (i) {
            // Stores the argument's long value as the selected client id; a non-Number argument
            // throws ClassCastException, and case 13 does the same.
            case 1:
                ((AppDependencies) this.receiver).setSelectedClientId(((Number) obj).longValue());
                break;
            case 2:
                String input = (String) obj;
                // Calling getClass on the input and on the receiver throws NullPointerException
                // for null, acting as explicit null checks before the static hash.
                input.getClass();
                StringHasher stringHasher = (StringHasher) this.receiver;
                stringHasher.getClass();
                // The hash comes from a static method, so the receiver serves only the null check
                // above; its result becomes the return value.
                unit = StringHasher.hash(input);
                break;
            case 5: {
                // Cases 5 to 12 share one pattern: null-check the language and receiver, build
                // seven notes in the same language order, and let LocalizedText.select choose the
                // note for the given language.
                String language = (String) obj;
                language.getClass();
                ((ChatPromptTemplates) this.receiver).getClass();
                // The array holds one note each for de, en, nl, fr, it, es and pl; adding a
                // language means growing the array and adding an entry in every sibling case.
                LocalizedNote[] notes = new LocalizedNote[7];
                notes[0] = new LocalizedNote("de", "AMDP KONTEXT (lokal importiert): Nutze diese lokal bereitgestellten AMDP-Hinweise nur innerhalb ihres gelieferten Inhalts.");
                notes[1] = new LocalizedNote("en", "AMDP CONTEXT (locally imported): Use these locally provided AMDP notes only within their supplied content.");
                notes[2] = new LocalizedNote("nl", "AMDP-CONTEXT (lokaal geïmporteerd): Gebruik deze lokale AMDP-aanwijzingen alleen binnen de geleverde inhoud.");
                notes[3] = new LocalizedNote("fr", "CONTEXTE AMDP (importé localement) : Utiliser ces notes AMDP locales uniquement dans les limites de leur contenu fourni.");
                notes[4] = new LocalizedNote("it", "CONTESTO AMDP (importato localmente): usare queste note AMDP locali solo entro il contenuto fornito.");
                notes[5] = new LocalizedNote("es", "CONTEXTO AMDP (importado localmente): usar estas notas AMDP locales solo dentro del contenido proporcionado.");
                notes[6] = new LocalizedNote("pl", "KONTEKST AMDP (zaimportowany lokalnie): używaj tych lokalnych wskazówek AMDP tylko w granicach dostarczonej treści.");
                // The selected text is the return value; what happens for a language not in the
                // list is decided inside select.
                unit = LocalizedText.select(language, ListFactory.listOf(notes));
                break;
            }
            case 6: {
                String language = (String) obj;
                language.getClass();
                ((ChatPromptTemplates) this.receiver).getClass();
                // Same languages as case 5; only the wording changes, here limiting the notes to
                // structuring support.
                LocalizedNote[] notes = new LocalizedNote[7];
                notes[0] = new LocalizedNote("de", "AMDP KONTEXT (lokal importiert): Nutze diese lokal bereitgestellten AMDP-Hinweise nur als Befundstrukturhilfe.");
                notes[1] = new LocalizedNote("en", "AMDP CONTEXT (locally imported): Use these locally provided AMDP notes only as mental status structure support.");
                notes[2] = new LocalizedNote("nl", "AMDP-CONTEXT (lokaal geïmporteerd): Gebruik deze lokale AMDP-aanwijzingen alleen als structuurhulp voor de psychische status.");
                notes[3] = new LocalizedNote("fr", "CONTEXTE AMDP (importé localement) : Utiliser ces notes AMDP locales uniquement comme aide de structuration de l’examen psychique.");
                notes[4] = new LocalizedNote("it", "CONTESTO AMDP (importato localmente): usare queste note AMDP locali solo come supporto alla struttura dell’esame psichico.");
                notes[5] = new LocalizedNote("es", "CONTEXTO AMDP (importado localmente): usar estas notas AMDP locales solo como apoyo estructural para el examen mental.");
                notes[6] = new LocalizedNote("pl", "KONTEKST AMDP (zaimportowany lokalnie): używaj tych lokalnych wskazówek AMDP tylko jako pomocy strukturalnej dla badania stanu psychicznego.");
                // Returns the selected note on its own, with no extra instructions appended,
                // unlike cases 7 and 8.
                unit = LocalizedText.select(language, ListFactory.listOf(notes));
                break;
            }
            case 7: {
                String language = (String) obj;
                language.getClass();
                ((ChatPromptTemplates) this.receiver).getClass();
                // Notes for ICD-10-GM context; unlike cases 5 and 6, the selected note is combined
                // with shared instructions below.
                LocalizedNote[] notes = new LocalizedNote[7];
                notes[0] = new LocalizedNote("de", "ICD-10-GM KONTEXT (BfArM, deutsch): Nutze diese ICD-10-GM-Einträge nur für nicht bindende ICD-10-Referenzangaben. Vermische ICD-10 und ICD-11 nicht.");
                notes[1] = new LocalizedNote("en", "ICD-10-GM CONTEXT (BfArM, German release): Use these ICD-10-GM entries only for non-binding ICD-10 reference information. Do not mix ICD-10 and ICD-11.");
                notes[2] = new LocalizedNote("nl", "ICD-10-GM CONTEXT (BfArM, Duitse release): Gebruik deze ICD-10-GM-vermeldingen alleen voor niet-bindende ICD-10-referentie-informatie. Vermeng ICD-10 en ICD-11 niet.");
                notes[3] = new LocalizedNote("fr", "CONTEXTE ICD-10-GM (BfArM, version allemande) : Utiliser ces entrées uniquement comme références ICD-10 non contraignantes. Ne pas mélanger ICD-10 et ICD-11.");
                notes[4] = new LocalizedNote("it", "CONTESTO ICD-10-GM (BfArM, versione tedesca): usare queste voci solo per riferimenti ICD-10 non vincolanti. Non mescolare ICD-10 e ICD-11.");
                notes[5] = new LocalizedNote("es", "CONTEXTO ICD-10-GM (BfArM, versión alemana): usar estas entradas solo como referencia ICD-10 no vinculante. No mezclar ICD-10 e ICD-11.");
                notes[6] = new LocalizedNote("pl", "KONTEKST ICD-10-GM (BfArM, wydanie niemieckie): używaj tych wpisów tylko jako niewiążących odniesień ICD-10. Nie mieszaj ICD-10 i ICD-11.");
                // Joins the selected note and the language's instructions with one space and then
                // trims, so if instructionsFor returns an empty string the trailing space is
                // removed rather than returned.
                unit = WhitespaceTrimmer.trim(LocalizedText.select(language, ListFactory.listOf(notes)) + " " + ChatPromptTemplates.instructionsFor(language)).toString();
                break;
            }
            case 8: {
                String language = (String) obj;
                language.getClass();
                ((ChatPromptTemplates) this.receiver).getClass();
                LocalizedNote[] notes = new LocalizedNote[7];
                notes[0] = new LocalizedNote("de", "ICD-10-GM KONTEXT (BfArM, deutsch): Nutze diese ICD-10-GM-Einträge nur als Referenz für bereits dokumentierte oder explizit genannte ICD-10-Bezeichnungen in Berichten.");
                notes[1] = new LocalizedNote("en", "ICD-10-GM CONTEXT (BfArM, German release): Use these ICD-10-GM entries only as a reference for already documented or explicitly stated ICD-10 wording in reports.");
                notes[2] = new LocalizedNote("nl", "ICD-10-GM CONTEXT (BfArM, Duitse release): Gebruik deze ICD-10-GM-vermeldingen alleen als referentie voor reeds gedocumenteerde of expliciet genoemde ICD-10-formuleringen in verslagen.");
                notes[3] = new LocalizedNote("fr", "CONTEXTE ICD-10-GM (BfArM, version allemande) : Utiliser ces entrées seulement comme référence pour des libellés ICD-10 déjà documentés ou explicitement mentionnés dans les rapports.");
                notes[4] = new LocalizedNote("it", "CONTESTO ICD-10-GM (BfArM, versione tedesca): usare queste voci solo come riferimento per formulazioni ICD-10 già documentate o citate esplicitamente nei rapporti.");
                notes[5] = new LocalizedNote("es", "CONTEXTO ICD-10-GM (BfArM, versión alemana): usar estas entradas solo como referencia para expresiones ICD-10 ya documentadas o mencionadas explícitamente en informes.");
                notes[6] = new LocalizedNote("pl", "KONTEKST ICD-10-GM (BfArM, wydanie niemieckie): używaj tych wpisów tylko jako odniesienia dla już udokumentowanych lub wyraźnie wskazanych sformułowań ICD-10 w raportach.");
                // Same joining as case 7: selected note, one space, the language's instructions,
                // then trimmed.
                unit = WhitespaceTrimmer.trim(LocalizedText.select(language, ListFactory.listOf(notes)) + " " + ChatPromptTemplates.instructionsFor(language)).toString();
                break;
            }
            case 9: {
                String language = (String) obj;
                language.getClass();
                ((ChatPromptTemplates) this.receiver).getClass();
                // ICF notes for functioning, activity and participation questions, returned
                // without appended instructions.
                LocalizedNote[] notes = new LocalizedNote[7];
                notes[0] = new LocalizedNote("de", "ICF KONTEXT (WHO, englisch): Nutze diese ICF-Einträge für Funktions-, Aktivitäts- und Teilhabefragen. Benenne klar, dass es sich um ICF und nicht um ICD handelt.");
                notes[1] = new LocalizedNote("en", "ICF CONTEXT (WHO, English release): Use these ICF entries for functioning, activity, and participation questions. State clearly that this is ICF, not ICD.");
                notes[2] = new LocalizedNote("nl", "ICF CONTEXT (WHO, Engelse release): Gebruik deze ICF-vermeldingen voor vragen over functioneren, activiteiten en participatie. Benoem duidelijk dat dit ICF is en geen ICD.");
                notes[3] = new LocalizedNote("fr", "CONTEXTE ICF/CIF (OMS, version anglaise) : Utiliser ces entrées pour le fonctionnement, les activités et la participation. Indiquer clairement qu’il s’agit de l’ICF/CIF et non de l’ICD/CIM.");
                notes[4] = new LocalizedNote("it", "CONTESTO ICF (OMS, versione inglese): usare queste voci per funzionamento, attività e partecipazione. Specificare chiaramente che è ICF, non ICD.");
                notes[5] = new LocalizedNote("es", "CONTEXTO ICF/CIF (OMS, versión inglesa): usar estas entradas para funcionamiento, actividad y participación. Indicar claramente que es ICF/CIF y no ICD.");
                notes[6] = new LocalizedNote("pl", "KONTEKST ICF (WHO, wydanie angielskie): używaj tych wpisów do pytań o funkcjonowanie, aktywność i uczestnictwo. Wyraźnie zaznacz, że chodzi o ICF, a nie ICD.");
                unit = LocalizedText.select(language, ListFactory.listOf(notes));
                break;
            }
            case 10: {
                String language = (String) obj;
                language.getClass();
                ((ChatPromptTemplates) this.receiver).getClass();
                // ICF notes limited to structure support, returned alone like case 9.
                LocalizedNote[] notes = new LocalizedNote[7];
                notes[0] = new LocalizedNote("de", "ICF KONTEXT (WHO, englisch): Nutze diese ICF-Einträge nur als Strukturhilfe für Funktion, Aktivität, Teilhabe und Umweltfaktoren.");
                notes[1] = new LocalizedNote("en", "ICF CONTEXT (WHO, English release): Use these ICF entries only as structure support for functioning, activity, participation, and environmental factors.");
                notes[2] = new LocalizedNote("nl", "ICF CONTEXT (WHO, Engelse release): Gebruik deze ICF-vermeldingen alleen als structuurhulp voor functioneren, activiteit, participatie en omgevingsfactoren.");
                notes[3] = new LocalizedNote("fr", "CONTEXTE ICF/CIF (OMS, version anglaise) : Utiliser ces entrées uniquement comme aide de structuration pour le fonctionnement, l’activité, la participation et les facteurs environnementaux.");
                notes[4] = new LocalizedNote("it", "CONTESTO ICF (OMS, versione inglese): usare queste voci solo come supporto strutturale per funzionamento, attività, partecipazione e fattori ambientali.");
                notes[5] = new LocalizedNote("es", "CONTEXTO ICF/CIF (OMS, versión inglesa): usar estas entradas solo como apoyo estructural para funcionamiento, actividad, participación y factores ambientales.");
                notes[6] = new LocalizedNote("pl", "KONTEKST ICF (WHO, wydanie angielskie): używaj tych wpisów wyłącznie jako pomocy strukturalnej dla funkcjonowania, aktywności, uczestnictwa i czynników środowiskowych.");
                unit = LocalizedText.select(language, ListFactory.listOf(notes));
                break;
            }
            case 11: {
                String language = (String) obj;
                language.getClass();
                ((ChatPromptTemplates) this.receiver).getClass();
                // S3 guideline notes restricted to their supplied content; same selection path as
                // cases 5 and 6.
                LocalizedNote[] notes = new LocalizedNote[7];
                notes[0] = new LocalizedNote("de", "S3-LEITLINIEN KONTEXT (lokal importiert): Nutze diese lokal bereitgestellten Leitlinienhinweise nur innerhalb ihres gelieferten Inhalts.");
                notes[1] = new LocalizedNote("en", "S3 GUIDELINE CONTEXT (locally imported): Use these locally provided guideline notes only within their supplied content.");
                notes[2] = new LocalizedNote("nl", "S3-RICHTLIJNCONTEXT (lokaal geïmporteerd): Gebruik deze lokaal beschikbare richtlijnaanwijzingen alleen binnen de geleverde inhoud.");
                notes[3] = new LocalizedNote("fr", "CONTEXTE DE RECOMMANDATIONS S3 (importé localement) : Utiliser ces notes uniquement dans les limites de leur contenu fourni.");
                notes[4] = new LocalizedNote("it", "CONTESTO LINEE GUIDA S3 (importato localmente): usare queste note locali solo entro il contenuto fornito.");
                notes[5] = new LocalizedNote("es", "CONTEXTO DE GUÍAS S3 (importado localmente): usar estas notas locales solo dentro del contenido proporcionado.");
                notes[6] = new LocalizedNote("pl", "KONTEKST WYTYCZNYCH S3 (zaimportowany lokalnie): używaj tych lokalnych wskazówek tylko w granicach dostarczonej treści.");
                unit = LocalizedText.select(language, ListFactory.listOf(notes));
                break;
            }
            case 12: {
                String language = (String) obj;
                language.getClass();
                ((ChatPromptTemplates) this.receiver).getClass();
                // S3 guideline notes limited to structure and reasoning support, returned alone.
                LocalizedNote[] notes = new LocalizedNote[7];
                notes[0] = new LocalizedNote("de", "S3-LEITLINIEN KONTEXT (lokal importiert): Nutze diese lokal bereitgestellten Leitlinienhinweise nur als Begründungs- und Strukturhilfe.");
                notes[1] = new LocalizedNote("en", "S3 GUIDELINE CONTEXT (locally imported): Use these locally provided guideline notes only as structure and reasoning support.");
                notes[2] = new LocalizedNote("nl", "S3-RICHTLIJNCONTEXT (lokaal geïmporteerd): Gebruik deze lokaal beschikbare richtlijnaanwijzingen alleen als structuur- en redeneerhulp.");
                notes[3] = new LocalizedNote("fr", "CONTEXTE DE RECOMMANDATIONS S3 (importé localement) : Utiliser ces notes uniquement comme aide à la structuration et au raisonnement.");
                notes[4] = new LocalizedNote("it", "CONTESTO LINEE GUIDA S3 (importato localmente): usare queste note locali solo come supporto di struttura e ragionamento.");
                notes[5] = new LocalizedNote("es", "CONTEXTO DE GUÍAS S3 (importado localmente): usar estas notas locales solo como apoyo de estructura y razonamiento.");
                notes[6] = new LocalizedNote("pl", "KONTEKST WYTYCZNYCH S3 (zaimportowany lokalnie): używaj tych lokalnych wskazówek tylko jako wsparcia struktury i uzasadnienia.");
                unit = LocalizedText.select(language, ListFactory.listOf(notes));
                break;
            }
            // Same action as case 1: stores the argument's long value as the selected client id.
            case 13:
                ((AppDependencies) this.receiver).setSelectedClientId(((Number) obj).longValue());
                break;
            default:
                // The other kinds (a session view model's start and finish, Room's table observers,
                // an error handler, a note removal, a listener registry and Compose's text-field key
                // handling) are library parts kept out of the build in DispatchFunctionLibrary.
                throw new IllegalStateException("no function of kind " + i);
        }
        // Returns either the untouched default or the value a branch placed in unit.
        return unit;
    }
}
