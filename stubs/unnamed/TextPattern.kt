// Stands in for kotlin.text.Regex under the name the app uses.
package unnamed

class TextPattern(pattern: String) {
    val regex = Regex(pattern)

    fun containsMatch(input: CharSequence): Boolean = regex.containsMatchIn(input)

    fun find(input: CharSequence, startIndex: Int = 0): MatchResult? = regex.find(input, startIndex)
}
