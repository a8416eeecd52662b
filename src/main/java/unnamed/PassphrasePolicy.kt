/*
 * The rule a backup passphrase must meet: at least ten characters, with at least one letter and
 * one digit.
 */
package unnamed

object PassphrasePolicy {
    const val MIN_LENGTH = 10

    @JvmStatic
    fun isValid(passphrase: String): Boolean =
        passphrase.length >= MIN_LENGTH && passphrase.any { it.isLetter() } && passphrase.any { it.isDigit() }
}
