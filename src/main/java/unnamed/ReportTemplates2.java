/*
 * Builds the knowledge base used for report writing and supplies the text helpers that match
 * against it. loadIndexedReports turns each report type loaded through the application context into a
 * KnowledgeEntry with a localized category, a German summary and a keyword set. It then appends
 * fixed German entries on findings, functioning, tests, differential diagnosis and treatment
 * planning. normalizeText and tokenize reduce free text to lower-case tokens, and countOccurrences
 * tallies how often each string appears in a list.
 */
package unnamed;

import android.content.Context;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReportTemplates2 {
    /**
     * Counts how often each string occurs, keeping the order in which strings first appear.
     * Example: [angst, trauma, angst] gives {angst=2, trauma=1}. An empty list returns v91.a
     * instead of building a map.
     */
    public static final Map countOccurrences(ReportTemplates2 templates, AbstractList paramList) {
        if (paramList.isEmpty()) {
            return v91.a;
        }
        LinkedHashMap linkedHashMap1 = new LinkedHashMap<>(paramList.size());
        for (String str : (AbstractList<String>) paramList) {
            Integer integer1 = (Integer) linkedHashMap1.get(str);
            // A string not seen yet starts from 0, so its first occurrence stores 1.
            int i = 0;
            if (integer1 != null) {
                i = integer1;
            }
            linkedHashMap1.put(str, i + 1);
        }
        return linkedHashMap1;
    }

    /**
     * Normalizes first, so the split sees ä, ö, ü and ß already spelled out and never has to deal
     * with upper case.
     */
    public static final List tokenize(ReportTemplates2 templates, String paramString) {
        String str = normalizeText(paramString);
        // Any run of characters that are neither letters nor digits counts as one separator:
        // hyphens, punctuation, and the single spaces left by normalizeText.
        Pattern pattern = Pattern.compile("[^\\p{L}\\p{N}]+");
        Matcher matcher = pattern.matcher(str);
        Iterable iterable;
        // Text with no separator at all becomes a one-element list holding the whole normalized
        // string.
        if (!matcher.find()) {
            iterable = gi0.W(str.toString());
        } else {
            ArrayList parts = new ArrayList<>(10);
            int start = 0;
            // Each match goes to mi0.d together with the current start offset and the parts list,
            // and the returned offset is used for the next match. mi0.r then receives the final
            // offset, str and parts.
            do {
                start = mi0.d(matcher, str, start, parts);
            } while (matcher.find());
            mi0.r(start, str, parts);
            iterable = parts;
        }
        ArrayList arrayList3 = new ArrayList<>();
        for (Object str1 : iterable) {
            // Tokens shorter than two characters are dropped, which removes empty strings and lone
            // letters or digits. Example: "Größe-2x, a" normalizes to "groesse-2x, a", splits into
            // groesse, 2x and a, and keeps groesse and 2x.
            if (((String) str1).length() >= 2) {
                arrayList3.add(str1);
            }
        }
        return oj0.Q0(arrayList3, 160);
    }

    /**
     * Report-type entries come first, in the order the loader returned them, followed by the fixed
     * groups. The collected list is passed through gi0.x before it is returned.
     */
    public static ee2 loadIndexedReports() {
        ee2 recordList = gi0.K();
        Object contextResult;
        try {
            // The read sits inside try, so the null path, which calls r12.B, and any other
            // Throwable both end up as a ws3 value instead of leaving the method.
            contextResult = AppContextHolder.appContext;
            if (contextResult == null) {
                r12.B("appContext");
                throw null;
            }
        } catch (Throwable e) {
            contextResult = new ws3(e);
        }
        // a missing application context yields no report templates
        Context context = (Context) (!(contextResult instanceof ws3) ? contextResult : null);
        u91 emptyList = u91.a;
        Iterable records;
        if (context == null) {
            records = emptyList;
        } else {
            records = ReportCatalogUtils.loadReportTypes(context);
        }
        ArrayList reportEntries = new ArrayList<>(pj0.t0(records, 10));
        for (ReportTypeSpec reportTypeSpec : (Iterable<ReportTypeSpec>) records) {
            String title = reportTypeSpec.title;
            String purpose = reportTypeSpec.description;
            String id = reportTypeSpec.id;
            // Sections and rules are both looked up by the spec's templateId. A null rules object
            // leaves ruleTexts empty; otherwise rules, hints and notes are combined into one
            // collection through the oj0 calls.
            Collection sections = ReportTemplateCatalog.sectionsFor(reportTypeSpec.templateId);
            ReportRules rules = ReportTemplateCatalog.rulesFor(reportTypeSpec.templateId);
            Collection ruleTexts;
            if (rules == null) {
                ruleTexts = emptyList;
            } else {
                ruleTexts = oj0.V0(oj0.Z0(oj0.J0(oj0.J0(rules.rules, rules.hints), rules.notes)));
            }
            // Only the first listed language counts. When oj0.C0 yields null, the empty string is
            // passed on to Localization.normalizeLanguage.
            String language = (String) oj0.C0(reportTypeSpec.supportedLanguages);
            if (language == null) {
                language = "";
            }
            String languageCode = Localization.normalizeLanguage(language);
            // Report ids get the prefix report:, which keeps them apart from the finding:,
            // function:, tests:, differential: and planning: ids added below.
            String entryId = "report:".concat(id);
            // Localization.localize picks the category label from these seven language pairs using
            // the normalized language code.
            k93[] labels = new k93[7];
            labels[0] = new k93("de", "Berichtsvorlage");
            labels[1] = new k93("en", "Report template");
            labels[2] = new k93("nl", "Rapportsjabloon");
            labels[3] = new k93("fr", "Mod\u00e8le de rapport");
            labels[4] = new k93("it", "Modello di report");
            labels[5] = new k93("es", "Plantilla de informe");
            labels[6] = new k93("pl", "Szablon raportu");
            String category = Localization.localize(languageCode, kk2.c0(labels));
            // The summary always uses German headings, whatever languageCode is, and a line for
            // sections or rules appears only when that collection is non-empty. Example: purpose
            // Verlauf, sections Anamnese and Befund, and no rules give "Zweck: Verlauf", a
            // newline, then "Abschnitte: Anamnese, Befund".
            StringBuilder builder = new StringBuilder("Zweck: ");
            builder.append(purpose);
            if (!sections.isEmpty()) {
                builder.append("\nAbschnitte: ");
                builder.append(oj0.G0(sections, ", ", null, null, null, 62));
            }
            if (!ruleTexts.isEmpty()) {
                builder.append("\nRegeln: ");
                builder.append(oj0.G0(ruleTexts, " | ", null, null, null, 62));
            }
            String text = builder.toString();
            // The keywords gather the id, title, label, purpose, every section and every rule
            // text. sv3.a then produces the set that is stored on the entry.
            t74 keywords = new t74();
            keywords.add(id);
            keywords.add(title);
            keywords.add(reportTypeSpec.groupTitle);
            keywords.add(purpose);
            keywords.addAll(sections);
            keywords.addAll(ruleTexts);
            t74 builtKeywords = sv3.a(keywords);
            // Each entry keeps the spec's title unchanged and is tagged with the normalized
            // language code, not the raw first language.
            reportEntries.add(new KnowledgeEntry(entryId, title, category, text, builtKeywords, languageCode));
        }
        recordList.addAll(reportEntries);
        // The fixed entries exist in German only, each with language de. Their category strings
        // group them by topic, and their keywords come from literal arrays through un.S0.
        recordList.addAll(gi0.X(new KnowledgeEntry[]{new KnowledgeEntry("finding:mental-status-structure", "Psychischer Befund: Grundstruktur",
                "Psychischer Befund",
                "Sinnvolle Kernbereiche sind Erscheinungsbild und Kontakt, Bewusstsein und Orientierung, Aufmerksamkeit und Ged\u00e4chtnis, Stimmung und Affekt, Antrieb und Psychomotorik, formales und inhaltliches Denken, Wahrnehmung, Ich-Erleben, Impulskontrolle, Krankheitseinsicht und aktuelle Risikoaspekte.",
                un.S0(new String[]{"psychischer Befund", "Befundstruktur", "Mentalstatus", "Orientierung", "Kontakt"}),
                "de"),
                new KnowledgeEntry("finding:affect-mood", "Stimmung und Affekt", "Psychischer Befund",
                "Im Befund sollte zwischen berichteter Stimmungslage und beobachtbarem Affekt unterschieden werden. Nuetzlich sind Angaben zu Affektqualitaet, Schwingungsfaehigkeit, Modulierbarkeit, Reizbarkeit, innerer Anspannung, Affektlabilitaet und Affektverflachung.",
                un.S0(new String[]{"Stimmung", "Affekt", "Affektlabilit\u00e4t", "depressiv", "gereizt"}), "de"),
                new KnowledgeEntry("finding:drive-psychomotor", "Antrieb und Psychomotorik", "Psychischer Befund",
                "Beschreibe Aktivitaetsniveau, psychomotorische Unruhe oder Verlangsamung, Initiative, Ermuedbarkeit, Spannungszustand und beobachtbare motorische Besonderheiten. Wichtig ist die Trennung zwischen subjektiver Erschoepfung und objektivierbarer Verlangsamung oder Agitiertheit.",
                un.S0(new String[]{"Antrieb", "Psychomotorik", "Unruhe", "Verlangsamung", "Agitiertheit"}), "de"),
                new KnowledgeEntry("finding:thought-perception", "Denken, Wahrnehmung und Ich-Erleben", "Psychischer Befund",
                "Formales Denken betrifft Tempo, Koh\u00e4renz, Einengung, Gr\u00fcbeln oder Gedankenspr\u00fcnge. Inhaltliches Denken betrifft Wahnnahe Inhalte, Zw\u00e4nge, Schuld, Hoffnungslosigkeit oder paranoide Deutungen. Wahrnehmung und Ich-Erleben sollten mit Blick auf Halluzinationen, Depersonalisation, Derealisation und andere Ich-St\u00f6rungen getrennt beschrieben werden.",
                un.S0(new String[]{"Denken", "Wahrnehmung", "Ich-St\u00f6rung", "Zwang", "Halluzination",
                "Derealisation"}), "de"),
                new KnowledgeEntry("finding:cognition-risk", "Kognition, Orientierung und Risiko", "Psychischer Befund",
                "Relevant sind Orientierung, Aufmerksamkeit, Konzentration, Merkfaehigkeit, formale Intelligenznaehe sowie Einsichts- und Urteilsfaehigkeit. Risikoabschnitte sollten aktuelle Suizidalitaet, Selbstgefaehrdung, Fremdgefaehrdung, Impulskontrolle und vorhandene Schutzfaktoren explizit dokumentieren.",
                un.S0(new String[]{"Kognition", "Orientierung", "Konzentration", "Suizidalit\u00e4t", "Schutzfaktoren"}),
                "de")}));
        recordList.addAll(gi0.X(new KnowledgeEntry[]{new KnowledgeEntry("function:participation", "Funktion und Teilhabe", "Funktion und Teilhabe",
                "Neben Symptomen sollte beschrieben werden, wie stark Alltag, Selbstversorgung, Partnerschaft, Familie, Schule, Studium, Arbeit und soziale Teilhabe betroffen sind. Gute Berichte nennen konkrete Folgen im Alltag statt nur globale Schweregrade.",
                un.S0(new String[]{"Teilhabe", "Funktion", "Alltag", "Arbeit", "Schule", "Familie"}), "de"),
                new KnowledgeEntry("function:environment-resources", "Umweltfaktoren und Ressourcen", "Funktion und Teilhabe",
                "Sinnvoll sind getrennte Angaben zu Belastungsfaktoren und Schutzfaktoren: soziale Unterstuetzung, Wohnsituation, Arbeitssituation, finanzielle Lage, Versorgungssystem, Motivation, Coping, Interessen, stabile Beziehungen und erreichbare Hilfen.",
                un.S0(new String[]{"Ressourcen", "Umweltfaktoren", "Belastungsfaktoren", "Schutzfaktoren", "Coping"}),
                "de")}));
        recordList.addAll(gi0.X(new KnowledgeEntry[]{new KnowledgeEntry("tests:depression", "Testverfahren bei depressiver Symptomatik",
                "Testverfahren",
                "Screenings und Selbstbeurteilungen koennen Symptomschwere und Verlauf strukturieren, ersetzen aber keine klinische Diagnose. In Berichten sollten Verfahren, Datum, Ergebnisniveau, Grenzen der Aussagekraft und die Einbettung in Exploration und Befund genannt werden.",
                un.S0(new String[]{"Depression", "PHQ-9", "BDI", "Screening", "Symptomschwere"}), "de"),
                new KnowledgeEntry("tests:anxiety-trauma", "Testverfahren bei Angst und Trauma", "Testverfahren",
                "Bei Angst- und traumaspezifischen Verfahren sollte zwischen Screening, Schweregraderfassung und diagnostischer Einordnung unterschieden werden. Relevant sind auch Bezugszeitraum, Ausl\u00f6ser, Komorbidit\u00e4t und die Abgrenzung zwischen Trauma-Folgen, Panik, Generalisierung und Vermeidung.",
                un.S0(new String[]{"Angst", "Trauma", "PCL-5", "GAD-7", "Panik", "Vermeidung"}), "de"),
                new KnowledgeEntry("tests:neurodevelopmental", "Testverfahren bei neuroentwicklungsbezogenen Fragestellungen",
                "Testverfahren",
                "Bei Fragestellungen zu Aufmerksamkeit, Exekutivfunktionen, Autismus-Spektrum oder Lernentwicklung ist eine Mehrquellenbeurteilung wichtig. Berichte sollten Selbstauskunft, Fremdbeurteilung, Entwicklungsgeschichte, Funktionsniveau und differentielle Erklaerungen gemeinsam darstellen.",
                un.S0(new String[]{"Aufmerksamkeit", "Exekutivfunktionen", "Autismus", "Entwicklung",
                "Fremdbeurteilung"}), "de"),
                new KnowledgeEntry("tests:compulsive-psychosis",
                "Testverfahren und Einordnung bei Zwang, Psychose und Schweregrad", "Testverfahren",
                "Bei komplexen Stoerungsbildern sollten testpsychologische Daten nie isoliert interpretiert werden. Sinnvoll ist eine klare Aussage dazu, ob ein Verfahren Screening, Symptommonitoring oder diagnostische Zusatzinformation liefert und welche klinischen Fragen offen bleiben.",
                un.S0(new String[]{"Zwang", "Psychose", "Schweregrad", "Y-BOCS", "Monitoring"}), "de")}));
        recordList.addAll(gi0.X(new KnowledgeEntry[]{new KnowledgeEntry("differential:mood-spectrum",
                "Differenzialdiagnostik bei depressiver Symptomatik", "Differenzialdiagnostik",
                "Wichtige Abgrenzungen betreffen unipolare Depression, bipolares Spektrum, Anpassungsstoerung, Trauerreaktion, substanz- oder medikamentenbezogene Veraenderungen sowie somatische Mitursachen. N\u00fctzlich sind Verlauf, Episodencharakter, Aktivit\u00e4tsniveau, Schlaf, Antrieb, Fremdanamnese und Funktionsverlust.",
                un.S0(new String[]{"Depression", "Bipolar", "Anpassungsst\u00f6rung", "Trauer", "episodisch"}), "de"),
                new KnowledgeEntry("differential:trauma-anxiety", "Differenzialdiagnostik bei Angst, Trauma und Vermeidung",
                "Differenzialdiagnostik",
                "Fuer die Abgrenzung von PTBS, Angststoerungen und Anpassungsreaktionen sind ausloesendes Ereignis, Intrusionen, Vermeidung, Uebererregung, Generalisierung, Sicherheitsverhalten und zeitlicher Verlauf zentral. Dissoziative Symptome sollten gesondert beschrieben werden.",
                un.S0(new String[]{"Angst", "Trauma", "PTBS", "Vermeidung", "Intrusionen", "Dissoziation"}), "de"),
                new KnowledgeEntry("differential:obsession-psychosis",
                "Differenzialdiagnostik bei Zwang, Gr\u00fcbeln und psychotischer Verarbeitung",
                "Differenzialdiagnostik",
                "Hilfreich ist die Trennung zwischen aufdringlichen, meist als eigene Gedanken erlebten Inhalten, grueblerischer gedanklicher Beschaeftigung und psychotischer Ueberzeugung. Wichtig sind Realitaetspruefung, Einsicht, Ich-Dystonie, Gegenstrategien, Wahngrad und Situationsbezug.",
                un.S0(new String[]{"Zwang", "Gr\u00fcbeln", "Psychose", "Einsicht", "Ich-dyston",
                "Realit\u00e4tspr\u00fcfung"}), "de"),
                new KnowledgeEntry("differential:dissociation-psychosis", "Differenzialdiagnostik bei Dissoziation und Psychose",
                "Differenzialdiagnostik",
                "Bei dissoziativen und psychotischen Phaenomenen helfen Beschreibung von Triggern, Bewusstseinsnaehe, zeitlicher Dauer, Ich-Erleben, Erinnerungsluecken und nachtraeglicher Einordnung. Auch neurologische und substanzbezogene Ursachen sollten mitbedacht werden.",
                un.S0(new String[]{"Dissoziation", "Psychose", "Erinnerungsl\u00fccken", "Ich-Erleben", "Trigger"}),
                "de")}));
        // The planning group is the last one added, so its two entries end the returned list.
        recordList.addAll(gi0.X(new KnowledgeEntry[]{new KnowledgeEntry("planning:goals-treatment-plan", "Therapieziele und Behandlungsplan",
                "Behandlungsplanung",
                "Hilfreiche Zielbeschreibungen sind konkret, alltagsbezogen und beobachtbar. Ein guter Plan verbindet Zielbereiche, Symptomfokus, Funktion im Alltag, Ressourcen, Motivationslage, Risiken, Frequenz der Behandlung, geplante Methoden und Kriterien fuer Verlaufskontrolle.",
                un.S0(new String[]{"Therapieziele", "Behandlungsplan", "Ziele", "Verlaufskontrolle", "Methoden"}), "de"),
                new KnowledgeEntry("planning:guideline-oriented-care", "Leitlinienorientierte Fallstruktur",
                "Leitlinienorientierung",
                "Leitlinienorientiertes Arbeiten bedeutet hier: diagnostische Unsicherheit benennen, Komorbiditaeten mitdenken, Schweregrad und Risiko abschaetzen, Indikation nachvollziehbar machen, Verlauf evaluieren und bei Bedarf medizinische oder multiprofessionelle Mitbehandlung einbeziehen. Die Wissensbasis ersetzt keine externe Leitlinie, kann aber diese Struktur im Bericht unterstuetzen.",
                un.S0(new String[]{"Leitlinie", "Leitlinien", "Indikation", "Schweregrad", "Komorbidit\u00e4t",
                "Evaluation"}), "de")}));
        return gi0.x(recordList);
    }

    // lower-cases, spells out umlauts and sharp s, and collapses whitespace
    public static String normalizeText(String paramString) {
        // Lower-casing runs before the replacements, so Ä, Ö and Ü first become ä, ö and ü and are
        // then spelled out like the lower-case forms. Locale.ROOT makes the result the same under
        // every device locale.
        Locale locale = Locale.ROOT;
        String lower = paramString.toLowerCase(locale);
        // Example: "Größe   Ärger" becomes "größe   ärger", then "groesse   aerger", and the
        // whitespace run collapses to give "groesse aerger".
        return mi0.j("\\s+",
                yg4.y(yg4.y(yg4.y(yg4.y(lower, "\u00e4", "ae"), "\u00f6", "oe"), "\u00fc", "ue"), "\u00df", "ss"), " ");
    }
}
