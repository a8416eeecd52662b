/*
 * The setup step's password rule: validate throws when the password breaks PasswordRules (twelve
 * characters with upper and lower case, a digit and a special character).
 */
package unnamed

class PasswordPolicy {
    fun validate(password: String?) {
        require(PasswordRules.isValid(password.orEmpty())) { "password does not meet the rules" }
    }
}
