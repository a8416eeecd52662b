/*
 * The fixed phrases of the report prompts in one language, by position: the whole-report prompt
 * (intro to input label), the one-section prompt (instruction to source excerpt label), the
 * continuation of a cut-off section (to the pass label) and the repair of a section (to the issues
 * heading). Some phrases serve two prompts under a second name.
 */
package unnamed

class PromptTemplate(
    val intro: String,
    val languageLabel: String,
    val lengthLabel: String,
    val firstGuideline: String,
    val secondGuideline: String,
    val thirdGuideline: String,
    val outputLabel: String,
    val templateLabel: String,
    val inputLabel: String,
    val instructions: String,
    val position: String,
    val rulesHeader: String,
    val contextLabel: String,
    val sourceLabel: String,
    val rulesTitle: String,
    val closing: String,
    val continuationIntro: String,
    val draftLabel: String,
    val continueInstruction: String,
    val noRepeatInstruction: String,
    val styleInstruction: String,
    val endMarkerInstruction: String,
    val outputInstruction: String,
    val passLabel: String,
    val rulesHeading: String,
    val sectionOnlyRule: String,
    val keepFactsRule: String,
    val fixOnlyRule: String,
    val noInventionRule: String,
    val issuesHeading: String,
) {
    // The section prompt names the report title line, the length line and the format line.
    val labelPrefix: String get() = languageLabel
    val countText: String get() = lengthLabel
    val formatNote: String get() = thirdGuideline

    // The continuation names the section under the section word.
    val sectionTitleLabel: String get() = position

    // The repair prompt shows the current text under the draft label and repeats the output rules.
    val rewriteSectionLabel: String get() = draftLabel
    val missingMarkerRule: String get() = contextLabel
    val languageRule: String get() = firstGuideline
}
