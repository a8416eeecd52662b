/*
 * Picks a prompt by language code from prompts keyed by code: the language's own, else English,
 * else any.
 */
package unnamed

object LocalizedPrompts {
    @JvmStatic
    fun pick(language: String, prompts: Map<String, String>): String =
        prompts[PromptBuilder.languageCode(language)] ?: prompts["en"] ?: prompts.values.firstOrNull().orEmpty()
}
