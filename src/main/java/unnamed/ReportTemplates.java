/*
 * Holds a fixed catalogue of multilingual clinical report templates and converts free-form,
 * XML-like template text to and from a structured PromptSpec. The static initializer builds every
 * catalogue entry through build. build pairs a per-language prompt, JSON-output instruction and
 * style guidelines with the entry's ordered sections, and the result is stored in templates under
 * its type key. parseTemplate uses the shared regex patterns to pull type key, language, sections,
 * guidance, fields and rule lists out of the text; when the type key is catalogued, the catalogue
 * entry overrides most of the parsed content. buildXml writes a PromptSpec back in one canonical
 * tag layout, and normalizeTemplate chains the two so any non-blank input comes back in that
 * layout.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static. The patterns and the templates map are built once during class
 * initialisation and the shown methods only read them, so every catalogue entry must be in place
 * before the first parse.
 */
public final class ReportTemplates {
    /**
     * Matches a section start tag with or without attributes and with an optional self-closing
     * slash; group 1 is the raw attribute text, such as ` id="a" title="Evolución"/` for the form
     * buildXml writes. Because of the word boundary it also matches a bare <section> with empty
     * attribute text, but never the enclosing <sections> wrapper, where an "s" follows the name.
     */
    public static final RegexMatcher sectionAttributesPattern = new RegexMatcher("<section\\b([^>]*)/?>", SetFactoryKt.setOf(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
    /**
     * Matches only a bare <section> without attributes and captures its body lazily, so each match
     * ends at the nearest </section>. DOT_MATCHES_ALL lets a body span several lines.
     */
    public static final RegexMatcher sectionPattern = new RegexMatcher("<section>(.*?)</section>", SetFactoryKt.setOf(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
    /**
     * Group 1 is the value of the section attribute and group 2 is the guidance body. The
     * attribute may sit among other attributes because [^>]* runs on both sides of it, and both
     * lazy groups stop at the first closing quote and the first </guidance> respectively.
     */
    public static final RegexMatcher guidancePattern = new RegexMatcher("<guidance[^>]*section=\"(.*?)\"[^>]*>(.*?)</guidance>", SetFactoryKt.setOf(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
    /**
     * Captures each rule body. It is applied only after extractRules has cut out one enclosing
     * block, so rules from the rules, styleRules and qualityRules blocks never mix.
     */
    public static final RegexMatcher rulePattern = new RegexMatcher("<rule>(.*?)</rule>", SetFactoryKt.setOf(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
    /**
     * Captures each field name inside the requiredFields block. Like the other four patterns it
     * ignores case, so <FIELD> matches as well.
     */
    public static final RegexMatcher fieldPattern = new RegexMatcher("<field>(.*?)</field>", SetFactoryKt.setOf(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
    /**
     * Catalogue keyed by type key and filled once in the static initializer. parseTemplate looks
     * up the parsed typeKey here with an exact, case-sensitive key and, on a hit, swaps most of
     * the parsed content for the entry's.
     */
    public static final Map<String, TemplateSpec> templates;

    static {
        ReportTemplates dr = new ReportTemplates();
        // Each entry pairs a type key with a TemplateSpec. The same string goes to ClientReport
        // and to build, so the generated prompt names the key under which the entry is stored. For
        // every entry here, the language passed to build matches what languageFromKey derives from
        // the key's prefix: nl_ gives nl; be_ and fr_ give fr; it_ gives it; es_ gives es. Section
        // order inside each array is the order the prompt and JSON instruction require. The final
        // one-element list is handed to build's last parameter.
        ClientReport[] entries = {
                new ClientReport("nl_intake_assessment", build(dr, "nl_intake_assessment", "nl",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Aanmeldingsreden", "Documenteer de concrete hulpvraag, de reden van verwijzing en het doel van de intake zoals expliciet vermeld."),
                                        section("Huidige klachten en ernst", "Beschrijf actuele klachten, lijdensdruk en functionele impact alleen voor zover die in het materiaal onderbouwd zijn."),
                                        section("Relevante voorgeschiedenis en context", "Vat relevante psychiatrische, somatische, psychosociale of behandelvoorgeschiedenis samen wanneer die expliciet genoemd is."),
                                        section("Werkhypothese / eerste beoordeling", "Formuleer uitsluitend een voorlopige klinische inschatting of triagebeoordeling die door het materiaal wordt gedragen."),
                                        section("Advies en vervolgstap", "Beschrijf het afgesproken zorgpad, vervolgcontact of advies; anders exact de lokale missing-markering gebruiken.")
                                }
                        ),
                        CollectionUtils.singletonList("Gebruik geen DSM-diagnose wanneer die niet door de documentatie wordt ondersteund.")
                )),
                new ClientReport("nl_behandelplan", build(dr, "nl_behandelplan", "nl",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Behandeldoelen", "Documenteer concrete, met de patiënt afgestemde doelen zoals expliciet benoemd."),
                                        section("Geplande interventies", "Beschrijf alleen de afgesproken of voorgestelde interventies die in het materiaal genoemd zijn."),
                                        section("Frequentie en duur", "Noteer beoogde frequentie, duur of evaluatiemomenten uitsluitend wanneer expliciet vastgelegd."),
                                        section("Afstemming en verwijscontext", "Vat de rol van huisarts, verwijzer of andere betrokkenen samen voor zover dit in het materiaal staat."),
                                        section("Evaluatieplan", "Beschrijf hoe en wanneer het plan wordt geëvalueerd of bijgesteld; anders de lokale missing-markering.")
                                }
                        ),
                        CollectionUtils.singletonList("Gebruik geen formuleringen alsof het om een verzekeringsaanvraag gaat.")
                )),
                new ClientReport("nl_terugrapportage_na_intake", build(dr, "nl_terugrapportage_na_intake", "nl",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Verwijscontext", "Beschrijf de aanleiding van de verwijzing en de vraag van de verwijzer zoals expliciet aangeleverd."),
                                        section("Samenvatting intake", "Vat de relevante bevindingen van de intake compact en feitelijk samen."),
                                        section("Werkhypothese / beoordeling", "Formuleer uitsluitend een voorlopige beoordeling die door het materiaal wordt ondersteund."),
                                        section("Gekozen zorgpad", "Leg vast welk zorgpad of welke triagebeslissing is gekozen en waarom, voor zover gedocumenteerd."),
                                        section("Verzoek om samenwerking", "Beschrijf concrete terugkoppeling, afstemming of vervolgactie richting huisarts of verwijzer.")
                                }
                        ),
                        CollectionUtils.singletonList("Gebruik geen taal voor machtiging of vergoeding.")
                )),
                new ClientReport("nl_afsluitbrief_huisarts", build(dr, "nl_afsluitbrief_huisarts", "nl",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Verloop van de behandeling", "Beschrijf kernachtig het behandelverloop en relevante interventies zonder nieuwe aannames."),
                                        section("Uitkomst en huidige situatie", "Vat de actuele klinische of functionele situatie bij afsluiting samen zoals gedocumenteerd."),
                                        section("Risico- en terugvaloverwegingen", "Noem alleen gedocumenteerde risico's, beschermende factoren of terugvalsignalen."),
                                        section("Nazorgadvies", "Beschrijf afgesproken nazorg, vervolgzorg of aandachtspunten voor follow-up."),
                                        section("Informatie voor de huisarts", "Documenteer concrete overdrachtspunten voor de huisarts of verwijzer.")
                                }
                        ),
                        CollectionUtils.singletonList("Voeg na afsluiting geen nieuwe feiten of afspraken toe die niet in het dossier staan.")
                )),
                new ClientReport("nl_referral_response", build(dr, "nl_referral_response", "nl",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Verwijzer en vraagstelling", "Beschrijf wie verwijst en welke concrete vraag of reden is meegegeven."),
                                        section("Relevante triagebevindingen", "Vat de belangrijkste bevindingen uit triage of eerste beoordeling samen."),
                                        section("Voorlopige beoordeling", "Formuleer uitsluitend een voorlopige klinische of organisatorische inschatting op basis van het materiaal."),
                                        section("Vervolgstap", "Leg de afgesproken of aanbevolen vervolgstap vast, inclusief eventuele terugverwijzing of doorverwijzing.")
                                }
                        ),
                        CollectionUtils.singletonList("Voeg geen aanvraag- of machtigingsstructuur toe.")
                )),
                new ClientReport("be_bilan_fonctionnel", build(dr, "be_bilan_fonctionnel", "fr",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Situation actuelle", "Décrire la situation fonctionnelle actuelle, les difficultés et le niveau de détresse uniquement à partir des éléments documentés."),
                                        section("Contexte social, médical et psychologique", "Résumer le contexte social, médical, psychologique et psychiatrique pertinent lorsqu'il est explicitement mentionné."),
                                        section("Besoins et aides nécessaires", "Préciser les besoins de soutien, de soins ou de coordination étayés par le matériel."),
                                        section("Consentement et partage", "Documenter le consentement disponible et les limites de partage d'informations uniquement lorsqu'ils sont mentionnés."),
                                        section("Orientation proposée", "Indiquer l'orientation, le relais ou le niveau de soins proposé sur la base du dossier.")
                                }
                        ),
                        CollectionUtils.singletonList("Ne jamais supposer le consentement s'il n'est pas documenté.")
                )),
                new ClientReport("be_initial_network_plan", build(dr, "be_initial_network_plan", "fr",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Point d'entrée et contexte", "Décrire le contexte d'accès, le motif d'entrée dans le réseau et la situation de départ uniquement selon les éléments documentés."),
                                        section("Professionnels impliqués", "Lister uniquement les professionnels, services ou fonctions effectivement mentionnés."),
                                        section("Objectifs initiaux", "Formuler les objectifs de prise en charge ou de coordination explicitement définis."),
                                        section("Règles de partage d'informations", "Préciser les modalités de partage, le consentement et les limites de circulation de l'information lorsqu'ils sont documentés."),
                                        section("Suivi planifié", "Décrire les prochaines étapes de coordination, de suivi ou de réévaluation prévues.")
                                }
                        ),
                        CollectionUtils.singletonList("Ne pas mentionner de partage d'informations sans base documentaire explicite.")
                )),
                new ClientReport("be_network_care_summary", build(dr, "be_network_care_summary", "fr",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Situation actuelle du réseau", "Résumer l'état actuel de la prise en charge en réseau tel qu'il ressort du matériel."),
                                        section("Interventions et contacts", "Documenter les interventions, échanges et contacts réalisés ou prévus lorsqu'ils sont explicitement mentionnés."),
                                        section("Évolution fonctionnelle", "Décrire l'évolution fonctionnelle ou clinique observable sans extrapolation."),
                                        section("Besoins encore présents", "Mentionner uniquement les besoins, limites ou points d'attention encore documentés."),
                                        section("Prochaine coordination", "Indiquer la prochaine action de coordination, le relais attendu ou la répartition des responsabilités.")
                                }
                        ),
                        CollectionUtils.singletonList("Ne pas attribuer une intervention, un contact ou une coordination qui ne figurent pas dans le dossier.")
                )),
                new ClientReport("be_specialized_escalation_note", build(dr, "be_specialized_escalation_note", "fr",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Motif de l'escalade", "Expliquer pourquoi une montée vers des soins plus spécialisés est demandée, uniquement à partir des faits documentés."),
                                        section("Tableau fonctionnel actuel", "Décrire la situation fonctionnelle, sociale et clinique actuelle de manière concise et factuelle."),
                                        section("Soutiens déjà mis en place", "Documenter les aides, interventions ou accompagnements déjà tentés ou en cours."),
                                        section("Besoin spécialisé", "Préciser le besoin spécialisé identifié sans inventer de diagnostic ni de justification absente du dossier."),
                                        section("Demande de coordination", "Formuler la demande concrète adressée au réseau ou au service spécialisé.")
                                }
                        ),
                        CollectionUtils.singletonList("Ne pas présenter une escalade comme validée si le dossier ne documente qu'une recommandation ou une option.")
                )),
                new ClientReport("be_closing_feedback_note", build(dr, "be_closing_feedback_note", "fr",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Synthèse du parcours", "Résumer le parcours de prise en charge, les étapes clés et les appuis mobilisés."),
                                        section("Résultat fonctionnel", "Décrire l'état fonctionnel ou clinique à la clôture selon les éléments disponibles."),
                                        section("Soutiens restants", "Préciser les soutiens, relais ou besoins qui demeurent après la clôture."),
                                        section("Informations partagées avec consentement", "Documenter uniquement les informations transmises ou transmissibles avec consentement explicite.")
                                }
                        ),
                        CollectionUtils.singletonList("Ne pas signaler de partage d'information sans consentement documenté.")
                )),
                new ClientReport("fr_entretien_evaluation", build(dr, "fr_entretien_evaluation", "fr",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Motif de consultation", "Décrire le motif de consultation, la demande et le contexte d'adressage uniquement à partir des éléments documentés."),
                                        section("Symptomatologie et contexte", "Résumer les symptômes, le retentissement et le contexte pertinents tels qu'ils apparaissent dans le dossier."),
                                        section("Pertinence du parcours", "Évaluer si le parcours Mon soutien psy paraît approprié sur la base des éléments disponibles, sans surinterprétation."),
                                        section("Objectifs initiaux", "Formuler les objectifs initiaux explicitement exprimés ou prudement déductibles du matériel."),
                                        section("Orientation si nécessaire", "Indiquer toute orientation ou réadressage nécessaire si le parcours ne semble pas adapté.")
                                }
                        ),
                        CollectionUtils.singletonList("Ne pas présenter le parcours Mon soutien psy comme indiqué si le dossier ne le justifie pas.")
                )),
                new ClientReport("fr_followup_session_summary", build(dr, "fr_followup_session_summary", "fr",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Thèmes de la séance", "Décrire les thèmes abordés pendant la séance uniquement tels qu'ils ressortent du matériel."),
                                        section("Interventions", "Documenter les interventions réellement mentionnées ou observables dans les notes."),
                                        section("Évolution", "Résumer les progrès, difficultés ou variations cliniques documentés."),
                                        section("Risques et vigilance", "Mentionner les points de vigilance, changements de risque ou alertes uniquement lorsqu'ils sont étayés."),
                                        section("Prochaine étape", "Décrire la prochaine étape, la tâche convenue ou le prochain rendez-vous s'ils sont documentés.")
                                }
                        ),
                        CollectionUtils.singletonList("Ne pas ajouter d'intervention, de progrès ou de tâche non documentés.")
                )),
                new ClientReport("fr_compte_rendu_fin_prise_en_charge", build(dr, "fr_compte_rendu_fin_prise_en_charge", "fr",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Rappel du parcours", "Rappeler le parcours de prise en charge et le nombre ou type de séances uniquement selon le dossier."),
                                        section("Évolution clinique", "Décrire l'évolution observée pendant la prise en charge sans extrapolation."),
                                        section("Situation actuelle", "Résumer l'état actuel au moment de la clôture à partir des éléments disponibles."),
                                        section("Recommandations", "Mentionner uniquement les recommandations ou conseils explicitement documentés."),
                                        section("Orientation / relais", "Documenter tout relais vers un médecin, un service ou une autre ressource uniquement s'il est prévu ou réalisé.")
                                }
                        ),
                        CollectionUtils.singletonList("Ne pas laisser croire qu'un relais médical ou institutionnel est organisé s'il ne l'est pas dans le dossier.")
                )),
                new ClientReport("fr_orientation_redirection_note", build(dr, "fr_orientation_redirection_note", "fr",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Situation initiale", "Décrire la situation initiale et le contexte clinique ou organisationnel de départ."),
                                        section("Motif de redirection", "Expliquer pourquoi une réorientation ou redirection est nécessaire sur la base des faits documentés."),
                                        section("Niveau d’urgence", "Indiquer le niveau d'urgence uniquement s'il ressort clairement du matériel."),
                                        section("Orientation proposée", "Préciser le service, le professionnel ou le dispositif proposé pour la suite.")
                                }
                        ),
                        CollectionUtils.singletonList("Ne pas formuler une redirection comme validée ou acceptée si elle n'est qu'envisagée.")
                )),
                new ClientReport("fr_risk_escalation_note", build(dr, "fr_risk_escalation_note", "fr",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Contexte et déclencheur", "Décrire le contexte immédiat et l'élément déclencheur ayant motivé l'escalade ou l'alerte."),
                                        section("Indicateurs de risque", "Documenter uniquement les indicateurs de risque explicitement présents dans le matériel."),
                                        section("Facteurs de protection", "Mentionner les facteurs de protection ou appuis identifiés lorsqu'ils sont effectivement documentés."),
                                        section("Évaluation actuelle", "Formuler une appréciation clinique actuelle, prudente et strictement étayée."),
                                        section("Mesure d'escalade / sécurité", "Décrire l'action de sécurité, d'orientation ou d'escalade décidée ou recommandée.")
                                }
                        ),
                        CollectionUtils.singletonList("Ne pas minimiser un risque documenté et ne pas inventer d'action de sécurité absente du dossier.")
                )),
                new ClientReport("it_psychiatric_intake_summary", build(dr, "it_psychiatric_intake_summary", "it",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Problema attuale", "Descrivere il motivo della consultazione e il problema presentato solo sulla base di quanto riportato nel materiale."),
                                        section("Contesto clinico e psicosociale", "Riassumere i principali elementi clinici, anamnestici e psicosociali esplicitamente documentati."),
                                        section("Rischio e urgenza", "Indicare fattori di rischio, urgenza o criticità solo se presenti nel materiale."),
                                        section("Formulazione clinica iniziale", "Fornire una formulazione iniziale prudente e coerente con i dati disponibili, senza introdurre inferenze non supportate."),
                                        section("Prossimo passaggio organizzativo", "Documentare l'indicazione organizzativa successiva, l'invio o il follow-up previsto.")
                                }
                        ),
                        CollectionUtils.singletonList("Non formulare diagnosi, urgenze o priorità non supportate dalla documentazione.")
                )),
                new ClientReport("it_pti", build(dr, "it_pti", "it",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Diagnosi e bisogni", "Descrivere diagnosi e bisogni solo nella misura in cui sono esplicitamente documentati."),
                                        section("Obiettivi", "Indicare gli obiettivi terapeutici o assistenziali concordati e supportati dal materiale."),
                                        section("Interventi", "Riportare unicamente gli interventi pianificati o già indicati nella documentazione."),
                                        section("Professionisti coinvolti", "Elencare soltanto professionisti, servizi o ruoli effettivamente menzionati."),
                                        section("Tempi e revisione", "Specificare tempi, durata o punti di revisione solo se previsti nel materiale.")
                                }
                        ),
                        CollectionUtils.singletonList("Non indicare professionisti, tempi o interventi che non risultano documentati.")
                )),
                new ClientReport("it_ptrp", build(dr, "it_ptrp", "it",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Profilo di funzionamento", "Riassumere il profilo di funzionamento e le limitazioni solo sulla base dei dati disponibili."),
                                        section("Obiettivi riabilitativi", "Definire gli obiettivi riabilitativi esplicitamente indicati o chiaramente supportati dal materiale."),
                                        section("Azioni e setting", "Descrivere le azioni previste e il setting assistenziale o riabilitativo documentato."),
                                        section("Rete familiare e sociale", "Riportare il ruolo della rete familiare e sociale solo se documentato."),
                                        section("Monitoraggio", "Specificare monitoraggio e revisione soltanto quando previsti nel piano o nel materiale.")
                                }
                        ),
                        CollectionUtils.singletonList("Non attribuire risorse familiari o sociali non documentate.")
                )),
                new ClientReport("it_relazione_continuita", build(dr, "it_relazione_continuita", "it",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Percorso svolto", "Descrivere il percorso di cura svolto finora solo con elementi documentati."),
                                        section("Stato attuale", "Riassumere lo stato clinico e funzionale attuale al momento del passaggio di presa in carico."),
                                        section("Indicazioni terapeutiche", "Indicare solo le indicazioni terapeutiche presenti in documentazione."),
                                        section("Destinazione / presa in carico", "Precisare il servizio ricevente o la modalità di presa in carico successiva se già definita."),
                                        section("Follow-up", "Riportare i bisogni di follow-up e i controlli previsti solo se documentati.")
                                }
                        ),
                        CollectionUtils.singletonList("Non indicare continuità di presa in carico o follow-up se non sono documentati.")
                )),
                new ClientReport("it_family_network_report", build(dr, "it_family_network_report", "it",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Contesto familiare", "Descrivere il contesto familiare rilevante solo sulla base delle informazioni documentate."),
                                        section("Rete e supporti", "Riportare le reti di supporto e le risorse disponibili esclusivamente se menzionate."),
                                        section("Problemi condivisi", "Indicare le criticità condivise rilevanti per la cura senza aggiungere interpretazioni non supportate."),
                                        section("Azioni concordate", "Documentare le azioni concordate tra servizi, famiglia o rete solo se presenti nel materiale.")
                                }
                        ),
                        CollectionUtils.singletonList("Non descrivere accordi familiari o di rete se non risultano documentati.")
                )),
                new ClientReport("es_plan_continuidad_cuidados", build(dr, "es_plan_continuidad_cuidados", "es",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Situación al alta o transición", "Describir la situación clínica y funcional en el momento del alta o de la transición solo con base en la documentación disponible."),
                                        section("Necesidades de continuidad", "Indicar las necesidades de continuidad asistencial, apoyo o seguimiento que estén respaldadas por el material."),
                                        section("Profesionales responsables", "Mencionar únicamente los profesionales o dispositivos responsables que consten en la documentación."),
                                        section("Citas y seguimiento", "Registrar citas, revisiones o seguimientos previstos solo si están documentados."),
                                        section("Riesgos y alertas", "Señalar riesgos, factores de alerta o puntos de vigilancia únicamente cuando estén acreditados.")
                                }
                        ),
                        CollectionUtils.singletonList("No atribuya responsables, citas o seguimientos que no consten en la documentación.")
                )),
                new ClientReport("es_informe_post_alta", build(dr, "es_informe_post_alta", "es",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Motivo y proceso asistencial", "Resumir el motivo de la atención y el proceso asistencial solo con datos documentados."),
                                        section("Evolución", "Describir la evolución clínica o funcional relevante sin extrapolar."),
                                        section("Situación al alta", "Indicar el estado al alta con base exclusiva en el material disponible."),
                                        section("Indicaciones", "Incluir únicamente indicaciones, recomendaciones o pautas que figuren en la documentación."),
                                        section("Derivación y continuidad", "Precisar la derivación, continuidad asistencial o recursos de seguimiento solo cuando estén previstos o realizados.")
                                }
                        ),
                        CollectionUtils.singletonList("No añada indicaciones terapéuticas, farmacológicas o de seguimiento que no estén documentadas.")
                )),
                new ClientReport("es_informe_derivacion", build(dr, "es_informe_derivacion", "es",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Origen de la derivación", "Indicar quién deriva y desde qué dispositivo o contexto según la documentación disponible."),
                                        section("Motivo clínico", "Describir el motivo clínico de la derivación solo con hechos respaldados por el material."),
                                        section("Antecedentes relevantes", "Resumir los antecedentes relevantes que se mencionen explícitamente."),
                                        section("Nivel de urgencia", "Señalar el nivel de urgencia únicamente cuando pueda sustentarse con la documentación."),
                                        section("Destino propuesto", "Precisar el recurso o dispositivo propuesto para la continuidad asistencial.")
                                }
                        ),
                        CollectionUtils.singletonList("No presente una urgencia ni un destino asistencial no respaldados por el material disponible.")
                )),
                new ClientReport("es_ambulatory_followup_report", build(dr, "es_ambulatory_followup_report", "es",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Motivo del seguimiento", "Explicar el motivo del seguimiento ambulatorio únicamente con base en la documentación."),
                                        section("Evolución reciente", "Describir la evolución reciente sin añadir mejorías o empeoramientos no documentados."),
                                        section("Situación actual", "Resumir la situación actual clínica y funcional según el material disponible."),
                                        section("Plan de seguimiento", "Incluir las medidas de seguimiento, control o coordinación solo cuando estén documentadas.")
                                }
                        ),
                        CollectionUtils.singletonList("No incorpore evolución clínica ni planes de seguimiento no documentados.")
                )),
                new ClientReport("es_work_capacity_supporting_report", build(dr, "es_work_capacity_supporting_report", "es",
                        CollectionUtils.listOf(
                                new ReportSection[]{
                                        section("Contexto clínico", "Describir el contexto clínico relevante para la capacidad laboral únicamente cuando conste en el material."),
                                        section("Impacto funcional", "Explicar cómo la sintomatología afecta al funcionamiento laboral o cotidiano solo si está documentado."),
                                        section("Limitaciones actuales", "Detallar las limitaciones observadas o referidas, sin añadir conclusiones no respaldadas."),
                                        section("Seguimiento recomendado", "Indicar el seguimiento clínico, la reevaluación o la coordinación recomendada cuando figure en la documentación.")
                                }
                        ),
                        CollectionUtils.singletonList("No afirme limitaciones laborales, incapacidades ni recomendaciones que no estén sustentadas por la documentación.")
                ))
        };
        // Turns the array into the lookup map, keyed by each ClientReport's key. Every key in the
        // array is distinct, so no entry shadows another.
        templates = ListFactory.associateByKey(entries);
    }

    /**
     * Catalogue sections always get an empty id. buildXml replaces an empty id with a label
     * derived from the section's 1-based position, so catalogue sections never carry explicit ids
     * in the written template.
     */
    public static ReportSection section(String title, String guidance) {
        return new ReportSection("", title, guidance);
    }

    /**
     * Assembles a TemplateSpec from the language-specific prompt naming typeKey, the JSON
     * instruction, the given sections, the fixed output fields, the caller's last list (in the
     * catalogue, one directive sentence per entry) and the language guidelines. language must be
     * non-null, because buildPrompt, jsonInstruction and languageGuidelines all switch on it and a
     * string switch on null throws NullPointerException.
     */
    public static TemplateSpec build(ReportTemplates dr, String typeKey, String language, List<ReportSection> sections, List<String> fieldNames) {
        // The four field names match parseTemplate's default list, so a template without a
        // requiredFields block and a catalogue entry declare the same output fields.
        return new TemplateSpec(language, buildPrompt(typeKey, language), jsonInstruction(language), sections, CollectionUtils.listOf(new String[]{"title", "summary", "report", "missing"}), fieldNames, languageGuidelines(language));
    }

    /**
     * Returns the opening instruction in the report language, with typeKey spliced between two
     * fixed fragments. The codes en, fr, it, es, nl and pl have their own text. Every other value,
     * including the "de" that languageFromKey returns as its fallback, gets the German text.
     */
    public static String buildPrompt(String typeKey, String language) {
        switch (language) {
            case "en":
                return PathUtils.concat("Create a strictly structured report of type ", typeKey, ". Use only source-supported information, keep all required sections exactly in the prescribed order and add nothing outside the specified structure.");
            case "fr":
                return PathUtils.concat("Rédigez un rapport strictement structuré de type ", typeKey, ". Utilisez uniquement les informations étayées par le matériau source, respectez exactement les rubriques obligatoires dans l'ordre prévu et n'ajoutez rien en dehors de la structure demandée.");
            case "it":
                return PathUtils.concat("Redigi un report rigorosamente strutturato di tipo ", typeKey, ". Usa esclusivamente informazioni supportate dal materiale di origine, mantieni le sezioni obbligatorie esattamente nell'ordine previsto e non aggiungere nulla al di fuori della struttura richiesta.");
            case "es":
                return PathUtils.concat("Redacte un informe estrictamente estructurado del tipo ", typeKey, ". Utilice únicamente información respaldada por el material de origen, mantenga las secciones obligatorias exactamente en el orden indicado y no añada nada fuera de la estructura requerida.");
            case "nl":
                return PathUtils.concat("Maak een strikt gestructureerd verslag van het type ", typeKey, ". Gebruik uitsluitend informatie die door het bronmateriaal wordt ondersteund, houd de verplichte onderdelen exact in de voorgeschreven volgorde aan en voeg niets toe buiten de opgegeven structuur.");
            // pl has a case here and in the two sibling functions, and languageFromKey maps the
            // pl_ prefix to it, even though no catalogue entry is built with it.
            case "pl":
                return PathUtils.concat("Utwórz ściśle ustrukturyzowany raport typu ", typeKey, ". Używaj wyłącznie informacji potwierdzonych w materiale źródłowym, zachowaj obowiązkowe sekcje dokładnie w podanej kolejności i nie dopisuj nic poza zadaną strukturą.");
            // German is the fallback for any unlisted code. A new language needs a case here, in
            // jsonInstruction and in languageGuidelines, or it silently receives German text in
            // all three places.
            default:
                return PathUtils.concat("Erstelle einen streng strukturierten Bericht vom Typ ", typeKey, ". Verwende ausschließlich belegte Informationen, halte die Pflichtabschnitte exakt ein und ergänze nichts außerhalb der vorgegebenen Struktur.");
        }
    }

    /**
     * Returns the output-format instruction in the given language. Unlike buildPrompt it takes no
     * type key, so all templates of one language share the same text. The field names title,
     * summary, report and missing stay in English in every language, because they are the JSON
     * keys and must match the fixed field list created in build.
     */
    public static String jsonInstruction(String language) {
        switch (language) {
            case "en":
                return "Return only a JSON object with the fields title, summary, report and missing. The report field must contain exactly the declared section headings in the prescribed order. missing must list all required but unsupported information. No extra sections.";
            case "fr":
                return "Retournez uniquement un objet JSON avec les champs title, summary, report et missing. Le champ report doit contenir exactement les titres de sections indiqués dans l'ordre imposé. missing doit lister toutes les informations requises mais non étayées. Aucune section supplémentaire.";
            case "it":
                return "Restituisci esclusivamente un oggetto JSON con i campi title, summary, report e missing. Il campo report deve contenere esattamente le intestazioni di sezione previste nell'ordine richiesto. missing deve elencare tutte le informazioni richieste ma non documentate. Nessuna sezione aggiuntiva.";
            case "es":
                return "Devuelva exclusivamente un objeto JSON con los campos title, summary, report y missing. El campo report debe contener exactamente los encabezados de sección indicados en el orden requerido. missing debe incluir toda la información obligatoria pero no acreditada. Sin secciones adicionales.";
            case "nl":
                return "Geef uitsluitend een JSON-object terug met de velden title, summary, report en missing. Het veld report moet exact de opgegeven sectiekoppen in de voorgeschreven volgorde bevatten. missing moet alle vereiste maar niet onderbouwde informatie bevatten. Geen extra secties.";
            case "pl":
                return "Zwróć wyłącznie obiekt JSON z polami title, summary, report, missing. Pole report musi zawierać dokładnie wskazane nagłówki sekcji w podanej kolejności. missing ma zawierać wszystkie wymagane, ale niepotwierdzone informacje. Bez dodatkowych sekcji.";
            // Same German fallback as in buildPrompt. Unknown codes land here rather than failing.
            default:
                return "Gib ausschließlich ein JSON-Objekt mit title, summary, report und missing zurück. report muss exakt die vorgegebenen Abschnittsüberschriften in der vorgegebenen Reihenfolge enthalten. missing enthält alle erforderlichen, aber nicht belegten Informationen. Keine zusätzlichen Abschnitte.";
        }
    }

    /**
     * Returns three style rules per language, always in the same order: headings plus running text
     * only; no bullets, meta text, prompt remnants or XML; and tone. For a catalogued type key,
     * parseTemplate places these in the position of the style rules, so buildXml writes them into
     * the styleRules block.
     */
    public static List<String> languageGuidelines(String language) {
        switch (language) {
            case "en":
                return CollectionUtils.listOf(
                        new String[]{
                                "Render report only with the declared section headings and corresponding continuous text.",
                                "No bullets, no meta-commentary, no prompt remnants, no XML and no explanatory text inside report.",
                                "Write in a sober, precise, readable and case-specific clinical style."
                        }
                );
            case "fr":
                return CollectionUtils.listOf(
                        new String[]{
                                "Le champ report doit uniquement contenir les titres de sections imposés et leurs paragraphes de texte associés.",
                                "Aucune puce, aucun méta-commentaire, aucun reste de prompt, aucun XML ni texte explicatif dans report.",
                                "Formuler de manière sobre, précise, lisible et strictement centrée sur le cas."
                        }
                );
            case "it":
                return CollectionUtils.listOf(
                        new String[]{
                                "Nel campo report usa esclusivamente le intestazioni di sezione previste e i relativi paragrafi in testo continuo.",
                                "Nessun elenco puntato, nessun meta-commento, nessun residuo di prompt, nessun XML e nessun testo didattico nel report.",
                                "Formula il testo in modo sobrio, preciso, leggibile e strettamente riferito al caso."
                        }
                );
            case "es":
                return CollectionUtils.listOf(
                        new String[]{
                                "El campo report debe contener únicamente los encabezados de sección exigidos y sus párrafos correspondientes en texto corrido.",
                                "Sin viñetas, sin metacomentarios, sin restos de prompt, sin XML y sin texto explicativo en report.",
                                "Redacte de forma sobria, precisa, legible y estrictamente centrada en el caso."
                        }
                );
            case "nl":
                return CollectionUtils.listOf(
                        new String[]{
                                "Geef report uitsluitend weer met de voorgeschreven sectiekoppen en bijbehorende doorlopende tekst.",
                                "Geen opsommingstekens, geen meta-commentaar, geen promptresten, geen XML en geen uitlegtekst in report.",
                                "Formuleer zakelijk, precies, leesbaar en ondubbelzinnig casusgebonden."
                        }
                );
            case "pl":
                return CollectionUtils.listOf(
                        new String[]{
                                "Pole report ma zawierać wyłącznie wskazane nagłówki sekcji oraz odpowiadające im akapity tekstu ciągłego.",
                                "Bez wypunktowań, komentarzy meta, resztek promptu, XML ani tekstu objaśniającego w polu report.",
                                "Pisz rzeczowo, precyzyjnie, czytelnie i jednoznacznie w odniesieniu do konkretnego przypadku."
                        }
                );
            // German fallback, mirroring buildPrompt and jsonInstruction, so one unknown code
            // yields consistently German prompt, instruction and guidelines.
            default:
                return CollectionUtils.listOf(
                        new String[]{
                                "report ausschließlich mit den vorgegebenen Abschnittsüberschriften und zugehörigem Fließtext ausgeben.",
                                "Keine Stichpunkte, kein Meta-Kommentar, keine Promptreste, kein XML und kein Erklärungstext in report.",
                                "Sachlich, präzise, lesbar und eindeutig fallbezogen formulieren."
                        }
                );
        }
    }

    /**
     * Reverses escapeXml and flattens whitespace. It trims, decodes the five entities, then turns
     * each whitespace run into one space. &amp; is decoded last so only one level is undone:
     * "&amp;lt;" becomes "&lt;", not "<". Example: "  a&lt;b\n\n c " trims to "a&lt;b\n\n c",
     * decodes to "a<b\n\n c" and collapses to "a<b c".
     */
    public static String cleanText(String value) {
        return PathUtils.replaceAll(
                "\\s+",
                StringConversionsKt.replace(
                        StringConversionsKt.replace(
                                StringConversionsKt.replace(StringConversionsKt.replace(StringConversionsKt.replace(StringUtils.trim(value).toString(), "&quot;", "\""), "&apos;", "'"), "&lt;", "<"),
                                "&gt;",
                                ">"
                        ),
                        "&amp;",
                        "&"
                ),
                " "
        );
    }

    /**
     * Escapes & first, so the ampersands inserted by the later replacements are not escaped again.
     * For example, Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;. Both quote kinds are escaped, so
     * the result fits element text and the double-quoted attributes buildXml writes. cleanText
     * undoes it exactly when the text has no leading, trailing or repeated whitespace.
     */
    public static String escapeXml(String value) {
        return StringConversionsKt.replace(
                StringConversionsKt.replace(
                        StringConversionsKt.replace(
                                StringConversionsKt.replace(StringConversionsKt.replace(value, "&", "&amp;"), "<", "&lt;"),
                                ">",
                                "&gt;"
                        ),
                        "\"",
                        "&quot;"
                ),
                "'",
                "&apos;"
        );
    }

    /**
     * Reports whether text reads like unfilled template wording. The value is lowercased with
     * Locale.ROOT so the check does not depend on the default locale. It is true when the text
     * contains the German instruction phrase, "placeholder", "platzhalter", or both "prompt" and
     * "kopier". Matching is by substring: "Prompt bitte kopieren" is true, "placeholders" is true,
     * and "Prompt" alone is false.
     */
    public static boolean containsPlaceholder(String value) {
        Locale locale = Locale.ROOT;
        String lowerCase = SecurePreferencesOpener.lowerCase(locale, value, locale);
        return StringUtils.contains(lowerCase, "formuliere einen kurzen neutralen klinischen satz", false)
                || StringUtils.contains(lowerCase, "placeholder", false)
                || StringUtils.contains(lowerCase, "platzhalter", false)
                || (StringUtils.contains(lowerCase, "prompt", false) && StringUtils.contains(lowerCase, "kopier", false));
    }

    /**
     * Null or blank input makes parseTemplate return null. The fallback then yields "", because
     * trimming has already emptied the text. Any other input is rebuilt by buildXml, even if no
     * tag is recognised. For example, "hello" parses to an empty typeKey, language "de" (from
     * languageFromKey("")), no sections and the four default fields, so it comes back as a
     * reportTemplate with just meta and output blocks and the word itself is dropped.
     */
    public static String normalizeTemplate(String templateValue) {
        PromptSpec spec = parseTemplate(templateValue);
        if (spec == null) {
            String value = templateValue != null ? StringUtils.trim(templateValue).toString() : null;
            return value == null ? "" : value;
        }
        return buildXml(spec);
    }

    /**
     * Returns the section titles in section order, or an empty list for null or blank input.
     * parseTemplate substitutes the catalogue sections for a known type key, so a catalogued
     * template's titles come from the catalogue rather than from the text. Titles are already
     * unique, because parseTemplate drops repeated titles.
     */
    public static List extractSectionTitles(String templateValue) {
        PromptSpec spec = parseTemplate(templateValue);
        ArrayList<String> titles;
        if (spec != null) {
            List<ReportSection> sections = spec.sections;
            // The section count serves only as the initial capacity; the list still grows if
            // needed.
            titles = new ArrayList<>(CollectionSizes.sizeOrDefault(sections, 10));
            for (ReportSection section : sections) {
                titles.add(section.title);
            }
        } else {
            titles = null;
        }
        if (titles == null) {
            return EmptyItemList.INSTANCE;
        }
        return titles;
    }

    /**
     * Finds the first <tag>…</tag> pair, ignoring case, matches the body lazily across line
     * breaks, and returns the body after cleanText, or "" when no pair exists. Example: for
     * "<Language> fr\n</Language>" and tag "language" the group is " fr\n" and the result is "fr".
     * The tag goes into the regex unquoted, so callers pass plain tag names.
     */
    public static String extractTagText(String value, String tag) {
        String regex = SecurePreferencesOpener.joinParts("<", tag, ">([\\s\\S]*?)</", tag, ">");
        int flags = 0;
        // Folds the two options into one int mask and converts it for Pattern.compile. IGNORE_CASE
        // is what matters here; the body group [\s\S] already spans newlines without any dot.
        for (RegexOption option : (Set<RegexOption>) SetFactoryKt.setOf(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL})) {
            flags |= option.value;
        }
        Pattern pattern = Pattern.compile(regex, RegexFlags.fromMask(flags));
        Matcher matcher = pattern.matcher(value);
        // The search starts at index 0 and only the first match is used, so a later block with the
        // same tag name is ignored.
        MatchResultWrapper match = ReportCatalogUtils.findMatchFrom(matcher, 0, value);
        String groupText = match != null ? (String) CollectionJoiner.getOrNull(1, match.groups()) : null;
        String cleanText = groupText != null ? cleanText(groupText) : null;
        return cleanText == null ? "" : cleanText;
    }

    /**
     * Same lookup as extractTagText, but the body is returned raw, without entity decoding or
     * whitespace collapsing. Nested elements inside it therefore stay intact for the section,
     * field and rule patterns that run on it next. A missing block yields "".
     */
    public static String extractTagContent(String value, String tag) {
        String regex = SecurePreferencesOpener.joinParts("<", tag, ">([\\s\\S]*?)</", tag, ">");
        int flags = 0;
        for (RegexOption option : (Set<RegexOption>) SetFactoryKt.setOf(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL})) {
            flags |= option.value;
        }
        Pattern pattern = Pattern.compile(regex, RegexFlags.fromMask(flags));
        Matcher matcher = pattern.matcher(value);
        MatchResultWrapper match = ReportCatalogUtils.findMatchFrom(matcher, 0, value);
        String groupText = match != null ? (String) CollectionJoiner.getOrNull(1, match.groups()) : null;
        return groupText == null ? "" : groupText;
    }

    /**
     * Cuts out the first block named by tag and collects the rule bodies found inside it through
     * the two Mapper stages. When the block is absent or empty, it returns the shared empty list
     * without running rulePattern at all.
     */
    public static List extractRules(String value, String tag) {
        String rulesContent = extractTagContent(value, tag);
        if (StringUtils.isNullOrEmpty(rulesContent)) {
            return EmptyItemList.INSTANCE;
        }
        Filter mapped = LineJoiner.map(RegexMatcher.findAll(rulePattern, rulesContent), new Mapper(7));
        return LineJoiner.toList(new Filter(mapped, true, new Mapper(8)));
    }

    /**
     * Derives a language code from a type key's prefix after lowercasing with Locale.ROOT, so
     * prefixes match in any case. Prefixes are checked before the _en suffix. Examples: "nl_x_en"
     * gives nl, "BE_note" gives fr, "report_en" gives en, and anything else, including "", gives
     * de. parseTemplate uses this only when the template has no non-empty language tag.
     */
    public static String languageFromKey(String typeKey) {
        Locale locale = Locale.ROOT;
        String lowerCase = SecurePreferencesOpener.lowerCase(locale, typeKey, locale);
        if (StringConversionsKt.startsWith(lowerCase, "nl_", false)) {
            return "nl";
        }
        if (StringConversionsKt.startsWith(lowerCase, "fr_", false) || StringConversionsKt.startsWith(lowerCase, "be_", false)) {
            return "fr";
        }
        if (StringConversionsKt.startsWith(lowerCase, "it_", false)) {
            return "it";
        }
        if (StringConversionsKt.startsWith(lowerCase, "es_", false)) {
            return "es";
        }
        if (StringConversionsKt.startsWith(lowerCase, "pl_", false)) {
            return "pl";
        }
        return StringConversionsKt.endsWith(lowerCase, "_en", false) ? "en" : "de";
    }

    /**
     * Returns null only for null or blank input. Otherwise it always returns a PromptSpec, even
     * when no tag matches: strings are then empty, lists are empty, the field list falls back to
     * the four defaults and the language comes from the key.
     */
    public static PromptSpec parseTemplate(String value) {
        // Trimming first makes whitespace-only input count as blank, and null is treated as "".
        String rules = value != null ? StringUtils.trim(value).toString() : null;
        if (rules == null) {
            rules = "";
        }
        if (StringUtils.isNullOrEmpty(rules)) {
            return null;
        }
        String typeKey = extractTagText(rules, "typeKey");
        // Each guidance match is turned into an entry, and entries are put into the map in match
        // order. put replaces the value for a repeated key, so the last body wins while the key
        // keeps its first position in the LinkedHashMap.
        Filter guidanceMatches = LineJoiner.map(RegexMatcher.findAll(guidancePattern, rules), new Mapper(4));
        LinkedHashMap<String, String> mutableMap = new LinkedHashMap<>();
        Map guidanceByTitle = mutableMap;
        SequenceIterator guidanceEntries = new SequenceIterator(guidanceMatches);
        while (guidanceEntries.hasNext()) {
            ClientReport spec = (ClientReport) guidanceEntries.next();
            guidanceByTitle.put(spec.key, spec.spec);
        }
        // For zero or one entry the map is swapped for the shared empty map or an immutable
        // singleton; with two or more the LinkedHashMap stays. Lookups answer the same in every
        // case.
        int size = guidanceByTitle.size();
        if (size != 0) {
            if (size == 1) {
                Map.Entry entry = (Map.Entry) mutableMap.entrySet().iterator().next();
                guidanceByTitle = Collections.singletonMap(entry.getKey(), entry.getValue());
            }
        } else {
            guidanceByTitle = EmptyItemMap.INSTANCE;
        }
        // Sections are read from the raw sections block in two passes over the same text. The
        // attribute form, as buildXml writes it, goes through SectionLookup, and the bare
        // <section>…</section> form goes through the Stage and Filter chain; both receive the same
        // guidance map. An absent block is "", which yields no sections.
        String sectionsContent = extractTagContent(rules, "sections");
        List<ReportSection> sections = LineJoiner.toList(LineJoiner.map(RegexMatcher.findAll(sectionAttributesPattern, sectionsContent), new SectionLookup(guidanceByTitle, 0)));
        Stage sectionMatches = RegexMatcher.findAll(sectionPattern, sectionsContent);
        ProgressCallback priority = new ProgressCallback(guidanceByTitle, 15);
        Stage filterNot = new Stage(5, sectionMatches, priority);
        SnapshotLock predicate2 = new SnapshotLock(5);
        List<ReportSection> looseSections = LineJoiner.toList(new Filter(filterNot, false, predicate2));
        Stage fieldMatches = RegexMatcher.findAll(fieldPattern, extractTagContent(rules, "requiredFields"));

        // Field names come only from the requiredFields block. When none survive, the same four
        // names that build uses are substituted, so a parsed, uncatalogued spec always declares
        // output fields and buildXml always writes its output block.
        List<String> parsedFields = LineJoiner.toList(new Filter(LineJoiner.map(fieldMatches, new Mapper(5)), true, new Mapper(6)));
        List<String> listOf = parsedFields.isEmpty() ? CollectionUtils.listOf(new String[]{"title", "summary", "report", "missing"}) : parsedFields;
        // An explicit, non-empty language tag wins. Otherwise the language is derived from the
        // parsed type key's prefix.
        String language = extractTagText(rules, "language");
        if (StringUtils.isNullOrEmpty(language)) {
            language = languageFromKey(typeKey);
        }
        // version, task and schema are read as cleaned text, so entity-escaped content comes back
        // decoded with whitespace collapsed; buildXml escapes it again on output.
        String version = extractTagText(rules, "version");
        String task = extractTagText(rules, "task");
        String schema = extractTagText(rules, "schema");
        // Attribute-form sections come before bare ones in this list, so on a shared title the
        // attribute-form section is the one kept. Example: titles [A, B] from the attribute form
        // and [B, C] from bare sections give [A, B, C], with B taken from the attribute form.
        ArrayList cleanRules = CollectionJoiner.plus(sections, looseSections);
        // keep only the first section per title
        HashSet<String> seenTitles = new HashSet<>();
        int index = 0;
        ArrayList<ReportSection> uniqueSections = new ArrayList<>();
        int sectionCount = cleanRules.size();
        while (index < sectionCount) {
            Object candidate = cleanRules.get(index);
            index++;
            // HashSet.add returns false for a title already seen. Comparison is exact and
            // case-sensitive, so "Evolución" and "evolución" are both kept.
            if (seenTitles.add(((ReportSection) candidate).title)) {
                uniqueSections.add((ReportSection) candidate);
            }
        }
        // Each of the three rule blocks is located and parsed on its own; a missing block gives an
        // empty list for that kind only.
        List<String> extracted = extractRules(rules, "rules");
        List<String> styleRules = extractRules(rules, "styleRules");
        List<String> qualityRules = extractRules(rules, "qualityRules");
        PromptSpec promptSpec = new PromptSpec(typeKey, language, version, task, schema, uniqueSections, listOf, extracted, styleRules, qualityRules);
        // The lookup uses the cleaned typeKey exactly, so a key differing only in case, such as
        // "NL_behandelplan", is not catalogued and keeps all its parsed content. A hit replaces
        // language, task, schema, sections, fields and rules with the catalogue values, with the
        // guidelines as style rules and no quality rules.
        TemplateSpec templateSpec = templates.get(typeKey);
        if (templateSpec == null) {
            // An uncatalogued key returns exactly what the text contained, after deduplication and
            // defaults.
            return promptSpec;
        }
        // mask 5 keeps the parsed type key and version
        return PromptSpec.copyWith$default(promptSpec, templateSpec.language, templateSpec.prompt, templateSpec.jsonInstruction, templateSpec.sections, templateSpec.fieldNames, templateSpec.rules, templateSpec.guidelines, EmptyItemList.INSTANCE, 5);
    }

    /**
     * Writes the canonical layout: meta, optional task and schema, sections with ids, section
     * guidance, output fields, then three rule blocks. It uses two-space indentation with one
     * element per line. Every value passes through escapeXml. The element names are the ones
     * parseTemplate searches for, so the output can be parsed again.
     */
    public static String buildXml(PromptSpec spec) {
        StringBuilder result = new StringBuilder();
        result.append("<reportTemplate>\n");
        result.append("  <meta>\n");
        // typeKey and language are always written, even when empty; only version is optional
        // inside meta.
        result.append("    <typeKey>").append(escapeXml(spec.key)).append("</typeKey>\n");
        result.append("    <language>").append(escapeXml(spec.language)).append("</language>\n");
        String version = spec.version;
        // An empty version is treated as absent, so no empty version element appears.
        if (StringUtils.isNullOrEmpty(version)) {
            version = null;
        }
        if (version != null) {
            result.append("    <version>").append(escapeXml(version)).append("</version>\n");
        }
        result.append("  </meta>\n");
        // task and schema are omitted when empty. For a catalogued spec they hold the catalogue
        // prompt and the JSON instruction respectively.
        if (!StringUtils.isNullOrEmpty(spec.task)) {
            result.append("  <task>").append(escapeXml(spec.task)).append("</task>\n");
        }
        if (!StringUtils.isNullOrEmpty(spec.schema)) {
            result.append("  <schema>").append(escapeXml(spec.schema)).append("</schema>\n");
        }
        // With no sections, both the sections block and the guidance block are skipped.
        if (!spec.sections.isEmpty()) {
            result.append("  <sections>\n");
            int i = 0;
            for (ReportSection section : (List<ReportSection>) spec.sections) {
                int number = i + 1;
                // i becomes negative only after the int counter wraps around; that branch always
                // throws.
                if (i < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                String value = section.id;
                // A section without an id gets a label built from its 1-based position and "s".
                // Catalogue sections, created by section() with empty ids, always take this path,
                // so their ids depend only on order.
                if (StringUtils.isNullOrEmpty(value)) {
                    value = NumberLabels.label(number, "s");
                }
                // The title goes into a double-quoted attribute, which is why escapeXml also
                // escapes double quotes.
                result.append("    <section id=\"").append(escapeXml(value)).append("\" title=\"").append(escapeXml(section.title)).append("\"/>\n");
                i = number;
            }
            result.append("  </sections>\n");
            // any starts out true here, because the list was already checked to be non-empty. The
            // loop then narrows it to whether at least one section has non-empty guidance, so an
            // empty sectionGuidance wrapper is never written.
            boolean any = !spec.sections.isEmpty();
            if (any) {
                Iterator<ReportSection> guidanceCheck = ((List<ReportSection>) spec.sections).iterator();
                while (true) {
                    if (!guidanceCheck.hasNext()) {
                        any = false;
                        break;
                    }
                    if (!StringUtils.isNullOrEmpty(guidanceCheck.next().guidance)) {
                        any = true;
                        break;
                    }
                }
            }
            if (any) {
                result.append("  <sectionGuidance>\n");
                // Only sections with non-empty guidance are listed, in section order.
                ArrayList<ReportSection> guidedSections = new ArrayList<>();
                Iterator<ReportSection> allSections = ((List<ReportSection>) spec.sections).iterator();
                while (true) {
                    if (!allSections.hasNext()) break;
                    ReportSection element = allSections.next();
                    if (!StringUtils.isNullOrEmpty(element.guidance)) {
                        guidedSections.add(element);
                    }
                }
                Iterator<ReportSection> guided = guidedSections.iterator();
                while (true) {
                    if (!guided.hasNext()) break;
                    ReportSection section = guided.next();
                    // Guidance names its section by escaped title rather than id, the value
                    // guidancePattern captures as group 1 when the output is parsed again.
                    result.append("    <guidance section=\"").append(escapeXml(section.title)).append("\">").append(escapeXml(section.guidance)).append("</guidance>\n");
                }
                result.append("  </sectionGuidance>\n");
            }
        }
        // The output block is written whenever fieldNames is non-empty, and its format is always
        // json.
        if (!spec.fieldNames.isEmpty()) {
            result.append("  <output>\n");
            result.append("    <format>json</format>\n");
            result.append("    <requiredFields>\n");
            Iterator fields = spec.fieldNames.iterator();
            while (fields.hasNext()) {
                result.append("      <field>").append(escapeXml((String) fields.next())).append("</field>\n");
            }
            result.append("    </requiredFields>\n");
            result.append("  </output>\n");
        }
        // Rule blocks are written as styleRules, qualityRules, then rules; each is left out when
        // empty. parseTemplate finds each block by tag name, so this order does not affect
        // parsing.
        appendRuleList(result, "styleRules", spec.styleRules);
        appendRuleList(result, "qualityRules", spec.qualityRules);
        appendRuleList(result, "rules", spec.rules);
        // The root element closes without a trailing newline.
        result.append("</reportTemplate>");
        return result.toString();
    }

    /**
     * Writes one block holding a rule element per item, each escaped, in list order. An empty list
     * writes nothing, so an empty rule block never appears.
     */
    public static void appendRuleList(StringBuilder stringBuilder, String tag, List<String> rules) {
        if (rules.isEmpty()) {
            return;
        }
        stringBuilder.append("  <").append(tag).append(">\n");
        Iterator<String> it = rules.iterator();
        while (true) {
            if (!it.hasNext()) {
                // The closing tag is appended only once the iterator is exhausted, and this is the
                // method's only exit for a non-empty list.
                SecurePreferencesOpener.appendParts(stringBuilder, "  </", tag, ">\n");
                return;
            }
            String item = it.next();
            stringBuilder.append("    <rule>").append(escapeXml(item)).append("</rule>\n");
        }
    }
}
