/*
 * Builds a fixed catalogue of twenty-five clinical report templates when the class loads, and
 * exposes it as one shared static reference. The static initializer creates a ClientReport for
 * each template, pairing a lowercase id with a TemplateMetadata. It then hands the whole array to
 * ListFactory.toMap once to produce definitions. Templates come in five blocks of five, one block
 * per country, in the order Netherlands, Belgium, France, Italy, Spain. Nothing here reassigns
 * anything after initialization, and the order of entries in the array is the only place the
 * country grouping is expressed.
 */
package unnamed;

import java.util.Map;

/**
 * Declared abstract and holding only static members, so the catalogue is reached through the class
 * itself and not through an instance. The static block runs the first time the class is
 * initialized, for example on the first read of definitions.
 */
public abstract class DocumentTemplates {
    /**
     * Assigned exactly once, at the end of the static initializer, and final, so the reference
     * cannot be replaced later. The type is the raw Map, so callers get untyped keys and values
     * and must cast them to whatever ListFactory.toMap put there. If building any ClientReport or
     * TemplateMetadata throws, class initialization fails and this field never becomes available.
     */
    public static final Map definitions;

    static {
        ClientReport[] templates = {
                new ClientReport("nl_intake_assessment", new TemplateMetadata("Nederland \u00b7 Intakebeoordeling", "Nederland \u00b7 GGZ-intake en verwijzing", "Nederland \u00b7 Intakebeoordeling voor GGZ-verwijzing en triage", "GGZ-intakebeoordeling", CollectionUtils.listOf("Gebruik geen DSM-diagnose wanneer die niet door de documentatie wordt ondersteund."))),
                new ClientReport("nl_behandelplan", new TemplateMetadata("Nederland \u00b7 Behandelplan", "Nederland \u00b7 GGZ-intake en verwijzing", "Nederland \u00b7 Behandelplan GGZ", "GGZ-behandelplan", CollectionUtils.listOf("Gebruik geen formuleringen alsof het om een verzekeringsaanvraag gaat."))),
                new ClientReport("nl_terugrapportage_na_intake", new TemplateMetadata("Nederland \u00b7 Terugrapportage na intake", "Nederland \u00b7 GGZ-intake en verwijzing", "Nederland \u00b7 Terugrapportage na intake aan huisarts of verwijzer", "Terugrapportage aan huisarts na intake", CollectionUtils.listOf("Gebruik geen taal voor machtiging of vergoeding."))),
                new ClientReport("nl_afsluitbrief_huisarts", new TemplateMetadata("Nederland \u00b7 Afsluitbrief huisarts", "Nederland \u00b7 GGZ-intake en verwijzing", "Nederland \u00b7 Afsluitbrief aan de huisarts na afronding", "Afsluitbrief aan huisarts", CollectionUtils.listOf("Voeg na afsluiting geen nieuwe feiten of afspraken toe die niet in het dossier staan."))),
                new ClientReport("nl_referral_response", new TemplateMetadata("Nederland \u00b7 Reactie op verwijzing", "Nederland \u00b7 GGZ-intake en verwijzing", "Nederland \u00b7 Reactie op verwijzing en zorgafstemming", "Reactie op verwijzing / zorgafstemmingsnotitie", CollectionUtils.listOf("Voeg geen aanvraag- of machtigingsstructuur toe."))),
                new ClientReport("be_bilan_fonctionnel", new TemplateMetadata("Belgique \u00b7 Bilan fonctionnel", "Belgique \u00b7 Soins psychologiques en r\u00e9seau", "Belgique \u00b7 Bilan fonctionnel pour l'acc\u00e8s et la coordination", "Bilan fonctionnel", CollectionUtils.listOf("Ne jamais supposer le consentement s'il n'est pas document\u00e9."))),
                new ClientReport("be_initial_network_plan", new TemplateMetadata("Belgique \u00b7 Plan initial de r\u00e9seau", "Belgique \u00b7 Soins psychologiques en r\u00e9seau", "Belgique \u00b7 Plan initial de coordination en r\u00e9seau", "Plan initial de r\u00e9seau", CollectionUtils.listOf("Ne pas mentionner de partage d'informations sans base documentaire explicite."))),
                new ClientReport("be_network_care_summary", new TemplateMetadata("Belgique \u00b7 Synth\u00e8se de prise en charge en r\u00e9seau", "Belgique \u00b7 Soins psychologiques en r\u00e9seau", "Belgique \u00b7 Synth\u00e8se de prise en charge en r\u00e9seau", "Synth\u00e8se de prise en charge en r\u00e9seau", CollectionUtils.listOf("Ne pas attribuer une intervention, un contact ou une coordination qui ne figurent pas dans le dossier."))),
                new ClientReport("be_specialized_escalation_note", new TemplateMetadata("Belgique \u00b7 Note d'escalade vers soins sp\u00e9cialis\u00e9s", "Belgique \u00b7 Soins psychologiques en r\u00e9seau", "Belgique \u00b7 Note d'escalade vers des soins sp\u00e9cialis\u00e9s", "Escalade vers des soins sp\u00e9cialis\u00e9s", CollectionUtils.listOf("Ne pas pr\u00e9senter une escalade comme valid\u00e9e si le dossier ne documente qu'une recommandation ou une option."))),
                new ClientReport("be_closing_feedback_note", new TemplateMetadata("Belgique \u00b7 Note de cl\u00f4ture et de retour", "Belgique \u00b7 Soins psychologiques en r\u00e9seau", "Belgique \u00b7 Note de cl\u00f4ture et de retour d'information", "Note de cl\u00f4ture et de retour", CollectionUtils.listOf("Ne pas signaler de partage d'information sans consentement document\u00e9."))),
                new ClientReport("fr_entretien_evaluation", new TemplateMetadata("France \u00b7 Entretien d\u2019\u00e9valuation", "France \u00b7 Mon soutien psy", "France \u00b7 Entretien d\u2019\u00e9valuation Mon soutien psy", "Entretien d\u2019\u00e9valuation Mon soutien psy", CollectionUtils.listOf("Ne pas pr\u00e9senter le parcours Mon soutien psy comme indiqu\u00e9 si le dossier ne le justifie pas."))),
                new ClientReport("fr_followup_session_summary", new TemplateMetadata("France \u00b7 Synth\u00e8se de s\u00e9ance de suivi", "France \u00b7 Mon soutien psy", "France \u00b7 Synth\u00e8se de s\u00e9ance de suivi Mon soutien psy", "Suivi de s\u00e9ance Mon soutien psy", CollectionUtils.listOf("Ne pas ajouter d'intervention, de progr\u00e8s ou de t\u00e2che non document\u00e9s."))),
                new ClientReport("fr_compte_rendu_fin_prise_en_charge", new TemplateMetadata("France \u00b7 Compte rendu de fin de prise en charge", "France \u00b7 Mon soutien psy", "France \u00b7 Compte rendu de fin de prise en charge Mon soutien psy", "Compte rendu de fin de prise en charge Mon soutien psy", CollectionUtils.listOf("Ne pas laisser croire qu'un relais m\u00e9dical ou institutionnel est organis\u00e9 s'il ne l'est pas dans le dossier."))),
                new ClientReport("fr_orientation_redirection_note", new TemplateMetadata("France \u00b7 Note d\u2019orientation / redirection", "France \u00b7 Mon soutien psy", "France \u00b7 Note d\u2019orientation ou de redirection", "Orientation / redirection Mon soutien psy", CollectionUtils.listOf("Ne pas formuler une redirection comme valid\u00e9e ou accept\u00e9e si elle n'est qu'envisag\u00e9e."))),
                new ClientReport("fr_risk_escalation_note", new TemplateMetadata("France \u00b7 Note d\u2019escalade du risque", "France \u00b7 Mon soutien psy", "France \u00b7 Note d\u2019escalade du risque et de vigilance", "Note d\u2019escalade du risque", CollectionUtils.listOf("Ne pas minimiser un risque document\u00e9 et ne pas inventer d'action de s\u00e9curit\u00e9 absente du dossier."))),
                new ClientReport("it_psychiatric_intake_summary", new TemplateMetadata("Italia \u00b7 Sintesi intake psichiatrico", "Italia \u00b7 Salute mentale e continuit\u00e0", "Italia \u00b7 Sintesi di intake psichiatrico", "Sintesi di intake psichiatrico", CollectionUtils.listOf("Non formulare diagnosi, urgenze o priorit\u00e0 non supportate dalla documentazione."))),
                new ClientReport("it_pti", new TemplateMetadata("Italia \u00b7 PTI", "Italia \u00b7 Salute mentale e continuit\u00e0", "Italia \u00b7 Piano di Trattamento Individuale (PTI)", "Piano di Trattamento Individuale (PTI)", CollectionUtils.listOf("Non indicare professionisti, tempi o interventi che non risultano documentati."))),
                new ClientReport("it_ptrp", new TemplateMetadata("Italia \u00b7 PTRP", "Italia \u00b7 Salute mentale e continuit\u00e0", "Italia \u00b7 Progetto Terapeutico Riabilitativo Personalizzato (PTRP)", "Progetto Terapeutico Riabilitativo Personalizzato (PTRP)", CollectionUtils.listOf("Non attribuire risorse familiari o sociali non documentate."))),
                new ClientReport("it_relazione_continuita", new TemplateMetadata("Italia \u00b7 Relazione di continuit\u00e0", "Italia \u00b7 Salute mentale e continuit\u00e0", "Italia \u00b7 Relazione clinica di continuit\u00e0", "Relazione clinica di continuit\u00e0", CollectionUtils.listOf("Non indicare continuit\u00e0 di presa in carico o follow-up se non sono documentati."))),
                new ClientReport("it_family_network_report", new TemplateMetadata("Italia \u00b7 Relazione famiglia / rete", "Italia \u00b7 Salute mentale e continuit\u00e0", "Italia \u00b7 Relazione di coordinamento famiglia / rete", "Relazione di coordinamento famiglia / rete", CollectionUtils.listOf("Non descrivere accordi familiari o di rete se non risultano documentati."))),
                new ClientReport("es_plan_continuidad_cuidados", new TemplateMetadata("Espa\u00f1a \u00b7 Plan de continuidad de cuidados", "Espa\u00f1a \u00b7 Continuidad asistencial en salud mental", "Espa\u00f1a \u00b7 Plan de continuidad de cuidados", "Plan de continuidad de cuidados", CollectionUtils.listOf("No atribuya responsables, citas o seguimientos que no consten en la documentaci\u00f3n."))),
                new ClientReport("es_informe_post_alta", new TemplateMetadata("Espa\u00f1a \u00b7 Informe post-alta", "Espa\u00f1a \u00b7 Continuidad asistencial en salud mental", "Espa\u00f1a \u00b7 Informe post-alta", "Informe post-alta", CollectionUtils.listOf("No a\u00f1ada indicaciones terap\u00e9uticas, farmacol\u00f3gicas o de seguimiento que no est\u00e9n documentadas."))),
                new ClientReport("es_informe_derivacion", new TemplateMetadata("Espa\u00f1a \u00b7 Informe de derivaci\u00f3n", "Espa\u00f1a \u00b7 Continuidad asistencial en salud mental", "Espa\u00f1a \u00b7 Informe de derivaci\u00f3n", "Informe de derivaci\u00f3n", CollectionUtils.listOf("No presente una urgencia ni un destino asistencial no respaldados por el material disponible."))),
                new ClientReport("es_ambulatory_followup_report", new TemplateMetadata("Espa\u00f1a \u00b7 Informe de seguimiento ambulatorio", "Espa\u00f1a \u00b7 Continuidad asistencial en salud mental", "Espa\u00f1a \u00b7 Informe de seguimiento ambulatorio", "Informe de seguimiento ambulatorio", CollectionUtils.listOf("No incorpore evoluci\u00f3n cl\u00ednica ni planes de seguimiento no documentados."))),
                new ClientReport("es_work_capacity_supporting_report", new TemplateMetadata("Espa\u00f1a \u00b7 Informe de apoyo para capacidad laboral", "Espa\u00f1a \u00b7 Continuidad asistencial en salud mental", "Espa\u00f1a \u00b7 Informe de apoyo para capacidad laboral", "Informe de apoyo para la documentaci\u00f3n de capacidad laboral", CollectionUtils.listOf("No afirme limitaciones laborales, incapacidades ni recomendaciones que no est\u00e9n sustentadas por la documentaci\u00f3n.")))
        };
        // Keep any new id distinct from the twenty-five used here. The second metadata string, by
        // contrast, repeats across all five entries of a country and cannot identify a single
        // template. The conversion runs once, after the array is fully built, so definitions is
        // never assigned a partial catalogue.
        definitions = ListFactory.toMap(templates);
    }
}
