/*
 * Checks a written report against an expected list of section headings and returns German warning
 * strings. checkReport first maps a few template aliases. It then takes headings from
 * templateCache, unless custom headings are passed. extractSections splits the report:
 * headingPattern finds each heading line, and the text up to the next found heading becomes that
 * heading's section. Whole-report checks run first, and then each expected section is checked for
 * absence, truncation, foreign headings, old placeholders and informal address. The static block
 * fills templates with section definitions and keyword signals for four template ids.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class ReportValidator {
   /**
    * Maps a template id to its list of TemplateSection entries, filled once in the static block.
    */
   public static final Map templates;
   /**
    * checkReport reads this lazily computed value as a map from template id to a list of heading
    * strings; its content comes from the LazyInitializers(6) initializer.
    */
   public static final LazyValue templateCache;

   // Lower-cases, spells out umlauts and ß, and collapses whitespace runs to single spaces.
   public static String normalize(String text) {
      // Locale.ROOT keeps case mapping independent of the device locale, and lower-casing first
      // turns Ä, Ö and Ü into the lower-case forms that the replacements expect.
      String lower = text.toLowerCase(Locale.ROOT);
      return PathUtils.replaceRegex("\\s+", StringConversionsKt.replace(StringConversionsKt.replace(StringConversionsKt.replace(StringConversionsKt.replace(lower, "ä", "ae"), "ö", "oe"), "ü", "ue"), "ß", "ss"), " ");
   }

   // True for blank text or a "not mentioned"/"not reported" placeholder.
   public static boolean isNotReported(String text) {
      // Example: "Nicht  Erwähnt." normalizes to "nicht erwaehnt.", which contains the
      // placeholder, so the result is true unless ReportTextCleaner.isNoEntryText accepts the raw
      // text; blank text is true either way.
      String normalized = normalize(text);
      return StringUtils.isBlank(normalized) || !ReportTextCleaner.isNoEntryText(text) && (normalized.equals("nicht erwaehnt") || StringUtils.contains(normalized, "nicht erwaehnt", false)
            || normalized.equals("nicht berichtet") || StringUtils.contains(normalized, "nicht berichtet", false) || normalized.equals("not mentioned")
            || StringUtils.contains(normalized, "not mentioned", false) || normalized.equals("not reported") || StringUtils.contains(normalized, "not reported", false));
   }

   // Matches a line holding only the heading, optionally followed by a colon.
   public static CompiledRegex headingPattern(String heading) {
      // [^\S\r\n] means whitespace other than a line break, so together with (?m) anchors the
      // match never spans lines, and (?i) ignores case.
      StringBuilder pattern = new StringBuilder("(?im)^[^\\S\\r\\n]*");
      // Quoting makes dots and brackets in headings such as "(VT)" or "5." match literally.
      String quoted = Pattern.quote(heading);
      pattern.append(quoted);
      pattern.append("[^\\S\\r\\n]*:?[^\\S\\r\\n]*$");
      // Example: for heading "Plan", the lines "  plan :" and "Plan" match, but "Plan folgt" does
      // not.
      return new CompiledRegex(pattern.toString());
   }

   public static Map extractSections(String report, List headings) {
      // Stripping CR lets "$" match at CRLF line ends and keeps all offsets relative to this text,
      // which the substring calls below depend on.
      String text = StringConversionsKt.replace(report, "\r", "");
      ArrayList found = new ArrayList();
      Iterator iterator = headings.iterator();

      while (iterator.hasNext()) {
         String heading = (String) iterator.next();
         // Only the first line that matches counts. A heading that never stands alone on a line is
         // left out of the result.
         RegexMatch match = headingPattern(heading).find(0, text);
         ValuePair entry = null;
         if (match != null) {
            Integer start = match.getRange().first;
            entry = new ValuePair(heading, start);
         }

         if (entry != null) {
            found.add(entry);
         }
      }

      // Headings ordered by their position in the report
      List sorted = CollectionJoiner.sortedWith(new SortComparators(18), found);
      // No heading found anywhere gives an empty map, and checkReport then reports every expected
      // heading as missing.
      if (sorted.isEmpty()) {
         return EmptyMapHolder.INSTANCE;
      } else {
         MapBuilder sections = new MapBuilder();
         int index = 0;

         for (Object item : sorted) {
            int next = index + 1;
            // The index is negative only after int overflow, and then the loop stops with an
            // exception instead of using a wrong position.
            if (index < 0) {
               CollectionUtils.throwIndexOverflow();
               throw null;
            }

            ValuePair entry = (ValuePair) item;
            String heading = (String) entry.first;
            int start = ((Number) entry.second).intValue();
            // A section ends where the next heading starts, the last one at the end of the text
            ValuePair following = (ValuePair) CollectionJoiner.getOrNull(next, sorted);
            int end;
            if (following != null) {
               end = ((Number) following.second).intValue();
            } else {
               end = text.length();
            }

            // Searching again from the recorded start gives the full heading match, so the body
            // begins after the colon and trailing spaces. Example: in "A:\nfoo\nB\nbar", A's match
            // ends at index 1 and B starts at 7, so the body is substring(2, 7), trimmed to "foo".
            RegexMatch match = headingPattern(heading).find(start, text);
            if (match != null && end > start) {
               // If a heading appears twice in the list, both entries share one start and only the
               // last of them writes the body.
               sections.put(heading, StringUtils.trim(text.substring(match.getRange().last + 1, end)).toString());
            }

            index = next;
         }

         return sections.build();
      }
   }

   public static List checkReport(String templateId, String report, List customHeadings) {
      // Map template aliases onto the keys of the heading table
      int hash = templateId.hashCode();
      if (hash != 369251295) {
         if (hash != 1772420686) {
            if (hash == 2090173065 && templateId.equals("umwandlungsantrag_kzt_lzt_de")) {
               templateId = "de_fortfuehrung_umwandlung";
            }
         } else if (templateId.equals("fortfuehrungsantrag_lzt_de")) {
            templateId = "de_fortfuehrung_umwandlung";
         }
      } else if (templateId.equals("erstantrag_ptv3_de")) {
         templateId = "de_ptv3_gutachterbericht";
      }

      List emptyList = EmptyList.INSTANCE;
      List headings;
      // Custom headings replace the template, and the template table is consulted only when none
      // are given.
      if (customHeadings.isEmpty()) {
         headings = (List) ((Map) templateCache.getValue()).get(templateId);
         // An unknown template id yields no headings, so the method returns no warnings at all,
         // not even for an empty report.
         if (headings == null) {
            headings = emptyList;
         }
      } else {
         headings = customHeadings;
      }

      if (headings.isEmpty()) {
         return emptyList;
      }

      // Sections are extracted from this trimmed, CR-free text, not from the raw report.
      String text = StringUtils.trim(StringConversionsKt.replace(report, "\r", "")).toString();
      if (StringUtils.isBlank(text)) {
         // A blank report gives exactly this one warning and skips every other check.
         return CollectionUtils.singletonListOf("Bericht ist leer");
      }

      Map sections = extractSections(text, headings);
      RecordList warnings = CollectionUtils.newListBuilder();
      // Whole-report warnings come first in the result, in this order, before any per-section
      // warnings.
      if (ReportTextCleaner.isMetaLine(text)) {
         warnings.add("Metasprachliche Prompt- oder Transkriptreste im Bericht erkannt");
      }

      if (ReportTextCleaner.mentionsBothGenders(text)) {
         warnings.add("Widersprüchlicher Wechsel zwischen Patient und Patientin erkannt");
      }

      if (ReportTextCleaner.hasRepeatedLongSentences(text)) {
         warnings.add("Wiederholte Passagen im Bericht erkannt");
      }

      // Per-section warnings follow the order of headings, not the order in which the sections
      // appear in the report.
      for (String heading : (List<String>) headings) {
         String section = (String) sections.get(heading);
         if (section == null) {
            warnings.add("Abschnitt fehlt oder ist nicht klar erkennbar: " + heading);
            // A missing section gets only this warning, and no further checks run on it.
            continue;
         }

         if (ReportTextCleaner.isNoEntryText(section)) {
            // A section that ReportTextCleaner.isNoEntryText accepts is treated as deliberately
            // empty and gets no further warnings.
            continue;
         }

         if (ReportTextCleaner.isFragment(section)) {
            warnings.add("Abschnitt wirkt abgebrochen: " + heading);
         }

         Iterable lines = StringUtils.lines(section);
         ArrayList trimmedLines = new ArrayList(Collections2.sizeOrDefault(lines, 10));
         for (String line : (Iterable<String>) lines) {
            // Trailing colons are removed between two trims. Example: "  Ziele:  " becomes
            // "Ziele".
            trimmedLines.add(StringUtils.trim(StringUtils.removeSuffix(StringUtils.trim(line).toString(), ":")).toString());
         }

         ArrayList nonBlankLines = new ArrayList();
         for (Object line : trimmedLines) {
            if (!StringUtils.isBlank((String) line)) {
               nonBlankLines.add(line);
            }
         }

         // A line starting with another given heading means sections ran into each other
         lineLoop:
         for (Object item : nonBlankLines) {
            String line = (String) item;
            if (customHeadings.isEmpty()) {
               continue;
            }

            for (Object other : customHeadings) {
               // A line starting with the section's own heading never triggers this. Example: with
               // headings "Befund" and "Plan", the line "Plan folgt" inside the Befund section
               // warns for Befund.
               if (!StringConversionsKt.startsWith(line, heading) && StringConversionsKt.startsWith(line, (String) other)) {
                  warnings.add("Abschnitt enthält fremde Überschrift: " + heading);
                  break lineLoop;
               }
            }
         }

         String normalized = normalize(section);
         // Only the "reported" phrasings count here; "nicht erwaehnt" and "not mentioned" do not
         // give this warning.
         if (!ReportTextCleaner.isNoEntryText(section) && (StringUtils.contains(normalized, "nicht berichtet", false) || StringUtils.contains(normalized, "not reported", false))) {
            warnings.add("Veralteter Platzhalter im Abschnitt: " + heading);
         }

         // Word boundaries stop matches inside longer words such as "Dunkel" or "direkt", and (?i)
         // still catches "Du" at the start of a sentence.
         Pattern pattern = Pattern.compile("(?i)\\b(du|dir|dich|dein|deine|deinen|deinem|deiner|deins|deines)\\b");
         if (pattern.matcher(section).find()) {
            warnings.add("Du-Form oder informelle Patientenansprache erkannt: " + heading);
         }
      }

      return CollectionJoiner.toList(CollectionUtils.buildList(warnings));
   }

   static {
      // Four templates are built in order, and each pairs an id with its ordered section list.
      ValuePair[] templateList = new ValuePair[4];
      TemplateSection[] sections = new TemplateSection[6];
      // Keywords are lower-case stems, and several appear in both spelled-out and umlaut forms,
      // such as "gedaechtn" and "gedächtn".
      List signals = CollectionUtils.singletonListOf(new KeywordSignalCheck(2, "Soziodemographischer Kontext", CollectionUtils.listOf(new String[]{"alter", "beruf", "arbeit", "schule", "famil", "kinder", "wohn", "lebenssituation"})));
      sections[0] = new TemplateSection(20, "1. Relevante soziodemographische Daten", signals);
      signals = CollectionUtils.listOf(new KeywordSignalCheck[]{new KeywordSignalCheck(2, "Subjektive Symptomatik und Verlauf", CollectionUtils.listOf(new String[]{"bericht", "schilder", "symptom", "beschwer", "verlauf", "belast"})), new KeywordSignalCheck(4, "Psychischer Befund", CollectionUtils.listOf(new String[]{"erscheinungsbild", "kontakt", "stimm", "affekt", "denk", "orient", "aufmerksam", "gedaechtn", "gedächtn", "antrieb", "psychomotor", "suiz", "vegetativ"})), new KeywordSignalCheck(1, "Krankheitsverständnis/Testverfahren", CollectionUtils.listOf(new String[]{"einsicht", "krankheitsverstaendnis", "krankheitsverständnis", "motivation", "test", "fragebogen", "psychodiagn"}))});
      sections[1] = new TemplateSection(42, "2. Symptomatik und psychischer Befund", signals);
      signals = CollectionUtils.listOf(new KeywordSignalCheck[]{new KeywordSignalCheck(1, "Somatik oder Konsiliarbericht", CollectionUtils.listOf(new String[]{"somat", "konsiliar", "medizin"})), new KeywordSignalCheck(1, "Aktuelle Medikation", CollectionUtils.listOf(new String[]{"medik", "psychopharm"})), new KeywordSignalCheck(1, "Substanz- oder Gesundheitsverhalten", CollectionUtils.listOf(new String[]{"alkohol", "drogen", "nikotin", "rauchen", "sucht", "gesundheitsverhalten"})), new KeywordSignalCheck(1, "Vorbehandlungen", CollectionUtils.listOf(new String[]{"vorbehand", "psychiatr", "psychosomat", "psychotherapeut"}))});
      sections[2] = new TemplateSection(18, "3. Somatischer Befund/ Konsiliarbericht", signals);
      signals = CollectionUtils.listOf(new KeywordSignalCheck[]{new KeywordSignalCheck(2, "Lebensgeschichte oder Anamnese", CollectionUtils.listOf(new String[]{"lebensgeschichte", "anamn", "biograf", "entwicklung", "famil"})), new KeywordSignalCheck(1, "Prädisponierende Faktoren", CollectionUtils.listOf(new String[]{"praedispon", "prädispon", "vulner", "lern", "frueh", "früh"})), new KeywordSignalCheck(1, "Auslösende Bedingungen", CollectionUtils.listOf(new String[]{"ausloes", "auslös", "kritisch", "belastung", "ereignis"})), new KeywordSignalCheck(1, "Aufrechterhaltende Bedingungen", CollectionUtils.listOf(new String[]{"aufrechterhalt", "vermeid", "dysfunktion", "konflikt", "interaktionsmuster", "rolle", "loyal"}))});
      sections[3] = new TemplateSection(38, "4. Behandlungsrelevante Angaben zur Lebensgeschichte, zur Krankheitsanamnese, zur Verhaltensanalyse (VT) bzw. zur Psychodynamik (TP, AP) bzw. zum Systemischen Erklärungsmodell (ST)", signals);
      signals = CollectionUtils.singletonListOf(new KeywordSignalCheck(1, "Explizite diagnostische Einordnung", CollectionUtils.listOf(new String[]{"icd", "verdacht", "gesichert", "diagnosesicherheit", "differenzial"})));
      sections[4] = new TemplateSection(10, "5. Diagnose zum Zeitpunkt der Antragsstellung", signals);
      signals = CollectionUtils.listOf(new KeywordSignalCheck[]{new KeywordSignalCheck(1, "Therapieziele", CollectionUtils.listOf(new String[]{"ziel", "therapieziel", "smart"})), new KeywordSignalCheck(1, "Interventionen oder Methoden", CollectionUtils.listOf(new String[]{"intervention", "methode", "technik", "kognitiv", "verhaltensaktiv", "exposition", "kompetenz", "ressourcen", "aktivitaet", "aktivität"})), new KeywordSignalCheck(1, "Planung und Prognose", CollectionUtils.listOf(new String[]{"behandlungsplan", "setting", "frequenz", "progn"}))});
      sections[5] = new TemplateSection(30, "6. Behandlungsplan und Prognose", signals);
      templateList[0] = new ValuePair("de_ptv3_gutachterbericht", CollectionUtils.listOf(sections));
      // This template repeats the six sections of the first one word for word and adds a seventh.
      sections = new TemplateSection[7];
      signals = CollectionUtils.singletonListOf(new KeywordSignalCheck(2, "Soziodemographischer Kontext", CollectionUtils.listOf(new String[]{"alter", "beruf", "arbeit", "schule", "famil", "kinder", "wohn", "lebenssituation"})));
      sections[0] = new TemplateSection(20, "1. Relevante soziodemographische Daten", signals);
      signals = CollectionUtils.listOf(new KeywordSignalCheck[]{new KeywordSignalCheck(2, "Subjektive Symptomatik und Verlauf", CollectionUtils.listOf(new String[]{"bericht", "schilder", "symptom", "beschwer", "verlauf", "belast"})), new KeywordSignalCheck(4, "Psychischer Befund", CollectionUtils.listOf(new String[]{"erscheinungsbild", "kontakt", "stimm", "affekt", "denk", "orient", "aufmerksam", "gedaechtn", "gedächtn", "antrieb", "psychomotor", "suiz", "vegetativ"})), new KeywordSignalCheck(1, "Krankheitsverständnis/Testverfahren", CollectionUtils.listOf(new String[]{"einsicht", "krankheitsverstaendnis", "krankheitsverständnis", "motivation", "test", "fragebogen", "psychodiagn"}))});
      sections[1] = new TemplateSection(42, "2. Symptomatik und psychischer Befund", signals);
      signals = CollectionUtils.listOf(new KeywordSignalCheck[]{new KeywordSignalCheck(1, "Somatik oder Konsiliarbericht", CollectionUtils.listOf(new String[]{"somat", "konsiliar", "medizin"})), new KeywordSignalCheck(1, "Aktuelle Medikation", CollectionUtils.listOf(new String[]{"medik", "psychopharm"})), new KeywordSignalCheck(1, "Substanz- oder Gesundheitsverhalten", CollectionUtils.listOf(new String[]{"alkohol", "drogen", "nikotin", "rauchen", "sucht", "gesundheitsverhalten"})), new KeywordSignalCheck(1, "Vorbehandlungen", CollectionUtils.listOf(new String[]{"vorbehand", "psychiatr", "psychosomat", "psychotherapeut"}))});
      sections[2] = new TemplateSection(18, "3. Somatischer Befund/ Konsiliarbericht", signals);
      signals = CollectionUtils.listOf(new KeywordSignalCheck[]{new KeywordSignalCheck(2, "Lebensgeschichte oder Anamnese", CollectionUtils.listOf(new String[]{"lebensgeschichte", "anamn", "biograf", "entwicklung", "famil"})), new KeywordSignalCheck(1, "Prädisponierende Faktoren", CollectionUtils.listOf(new String[]{"praedispon", "prädispon", "vulner", "lern", "frueh", "früh"})), new KeywordSignalCheck(1, "Auslösende Bedingungen", CollectionUtils.listOf(new String[]{"ausloes", "auslös", "kritisch", "belastung", "ereignis"})), new KeywordSignalCheck(1, "Aufrechterhaltende Bedingungen", CollectionUtils.listOf(new String[]{"aufrechterhalt", "vermeid", "dysfunktion", "konflikt", "interaktionsmuster", "rolle", "loyal"}))});
      sections[3] = new TemplateSection(38, "4. Behandlungsrelevante Angaben zur Lebensgeschichte, zur Krankheitsanamnese, zur Verhaltensanalyse (VT) bzw. zur Psychodynamik (TP, AP) bzw. zum Systemischen Erklärungsmodell (ST)", signals);
      signals = CollectionUtils.singletonListOf(new KeywordSignalCheck(1, "Explizite diagnostische Einordnung", CollectionUtils.listOf(new String[]{"icd", "verdacht", "gesichert", "diagnosesicherheit", "differenzial"})));
      sections[4] = new TemplateSection(10, "5. Diagnose zum Zeitpunkt der Antragsstellung", signals);
      signals = CollectionUtils.listOf(new KeywordSignalCheck[]{new KeywordSignalCheck(1, "Therapieziele", CollectionUtils.listOf(new String[]{"ziel", "therapieziel", "smart"})), new KeywordSignalCheck(1, "Interventionen oder Methoden", CollectionUtils.listOf(new String[]{"intervention", "methode", "technik", "kognitiv", "verhaltensaktiv", "exposition", "kompetenz", "ressourcen", "aktivitaet", "aktivität"})), new KeywordSignalCheck(1, "Planung und Prognose", CollectionUtils.listOf(new String[]{"behandlungsplan", "setting", "frequenz", "progn"}))});
      sections[5] = new TemplateSection(30, "6. Behandlungsplan und Prognose", signals);
      signals = CollectionUtils.listOf(new KeywordSignalCheck[]{new KeywordSignalCheck(2, "Bisheriger Therapieverlauf", CollectionUtils.listOf(new String[]{"bisher", "kurzzeit", "verlauf", "veraender", "veränder", "symptomatik", "therapieziele"})), new KeywordSignalCheck(1, "Ergebnis der bisherigen Behandlung", CollectionUtils.listOf(new String[]{"erreicht", "nichterreich", "fortschritt", "stabilis", "weiterhin"})), new KeywordSignalCheck(2, "Begründung der Umwandlung", CollectionUtils.listOf(new String[]{"umwand", "langzeit", "notwendig", "fortsetzung", "chronifiz", "weiter"}))});
      sections[6] = new TemplateSection(28, "7. Zusätzlich erforderliche Angaben bei einem Umwandlungsantrag", signals);
      templateList[1] = new ValuePair("de_fortfuehrung_umwandlung", CollectionUtils.listOf(sections));
      // This template defines its own three sections with the long headings inline instead of
      // reusing the numbered sections above.
      sections = new TemplateSection[]{new TemplateSection(34, "1. Darstellung des bisherigen Behandlungsverlaufs seit dem letzten Bericht, Veränderung der Symptomatik und Behandlungsergebnis in Bezug auf die Erreichung bzw. Nichterreichung der Therapieziele; ggf. auch bezüglich der Einbeziehung der Bezugspersonen", CollectionUtils.listOf(new KeywordSignalCheck[]{new KeywordSignalCheck(2, "Verlauf seit letztem Bericht", CollectionUtils.listOf(new String[]{"letzten bericht", "verlauf", "seit", "symptomatik", "veraender", "veränder"})), new KeywordSignalCheck(2, "Behandlungsergebnis", CollectionUtils.listOf(new String[]{"behandlungsergebnis", "erreicht", "nichterreich", "therapieziele", "teilweise"}))})), new TemplateSection(18, "2. Aktuelle Diagnose/n gemäß ICD-10 und aktueller psychischer Befund, weitere Ergebnisse psychodiagnostischer Testverfahren", CollectionUtils.listOf(new KeywordSignalCheck[]{new KeywordSignalCheck(1, "Aktuelle Diagnose", CollectionUtils.listOf(new String[]{"diagn", "icd", "verdacht"})), new KeywordSignalCheck(3, "Aktueller psychischer Befund", CollectionUtils.listOf(new String[]{"stimm", "affekt", "denk", "orient", "antrieb", "psychomotor", "suiz", "aufmerksam", "gedaechtn", "gedächtn"})), new KeywordSignalCheck(1, "Testverfahren", CollectionUtils.listOf(new String[]{"test", "fragebogen", "psychodiagn"}))})), new TemplateSection(36, "3. Begründung der Notwendigkeit der Fortführung der Behandlung, weitere Therapieplanung, geänderte/erweiterte Behandlungsziele, geänderte Behandlungsmethoden und -techniken, Prognose, Planung des Therapieabschlusses, ggf. weiterführende Maßnahmen nach Ende der Therapie", CollectionUtils.listOf(new KeywordSignalCheck[]{new KeywordSignalCheck(2, "Notwendigkeit der Fortführung", CollectionUtils.listOf(new String[]{"notwendig", "fortfuehr", "fortführ", "weiterbehandlung", "weitere"})), new KeywordSignalCheck(2, "Weitere Therapieplanung und Ziele", CollectionUtils.listOf(new String[]{"planung", "ziel", "erweitert", "geaendert", "geändert", "behandlungsplan"})), new KeywordSignalCheck(2, "Methoden, Prognose und Abschlussplanung", CollectionUtils.listOf(new String[]{"methode", "technik", "progn", "abschluss", "nachsorge", "weiterfuehr", "weiterführ"}))}))};
      templateList[2] = new ValuePair("fortfuehrungsantrag_lzt_de", CollectionUtils.listOf(sections));
      sections = new TemplateSection[6];
      signals = CollectionUtils.singletonListOf(new KeywordSignalCheck(1, "Sitzungsthema", CollectionUtils.listOf(new String[]{"heute", "besprochen", "anliegen", "thema", "stunde"})));
      sections[0] = new TemplateSection(12, "1. Worum es heute ging", signals);
      signals = CollectionUtils.singletonListOf(new KeywordSignalCheck(1, "Kernpunkte", CollectionUtils.listOf(new String[]{"wichtig", "gemerkt", "verstanden", "zusammenhang", "deutlich"})));
      sections[1] = new TemplateSection(16, "2. Was heute wichtig war", signals);
      signals = CollectionUtils.singletonListOf(new KeywordSignalCheck(1, "Hilfreiches", CollectionUtils.listOf(new String[]{"hilfreich", "entlast", "staerk", "stärk", "ressource"})));
      sections[2] = new TemplateSection(10, "3. Was hilfreich oder stärkend war", signals);
      signals = CollectionUtils.singletonListOf(new KeywordSignalCheck(1, "Nächste Schritte", CollectionUtils.listOf(new String[]{"vereinbart", "naechsten termin", "nächsten termin", "ausprobieren", "weiter", "ueben", "üben"})));
      sections[3] = new TemplateSection(8, "4. Vereinbarte Schritte bis zum nächsten Termin", signals);
      signals = CollectionUtils.singletonListOf(new KeywordSignalCheck(1, "Ausblick", CollectionUtils.listOf(new String[]{"naechste", "nächste", "weiter", "thema", "besprechen"})));
      sections[4] = new TemplateSection(6, "5. Themen für die nächste Stunde", signals);
      // The hint keywords include the placeholder phrases, so a section that only says "nicht
      // erwähnt" still contains one of them.
      signals = CollectionUtils.singletonListOf(new KeywordSignalCheck(1, "Hinweis", CollectionUtils.listOf(new String[]{"hinweis", "nicht erwähnt", "nicht erwaehnt", "notfall", "krise", "belastung"})));
      sections[5] = new TemplateSection(4, "6. Wichtiger Hinweis", signals);
      templateList[3] = new ValuePair("patienten_zusammenfassung_de", CollectionUtils.listOf(sections));
      // templates is assigned only after all four entries exist, and templateCache is created
      // last.
      templates = ListFactory.mapOf(templateList);
      LazyInitializers initializer = new LazyInitializers(6);
      templateCache = new LazyValue(initializer);
   }
}
