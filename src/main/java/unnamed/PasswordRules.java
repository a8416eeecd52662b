/*
 * The rule an app lock password must meet: at least twelve characters, with an upper-case letter,
 * a lower-case letter, a digit and a special character (neither letter, digit nor space).
 */
package unnamed;

public final class PasswordRules {
    public static final int MIN_LENGTH = 12;

    public static boolean isValid(String password) {
        boolean upper = false;
        boolean lower = false;
        boolean digit = false;
        boolean special = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isUpperCase(c)) {
                upper = true;
            } else if (Character.isLowerCase(c)) {
                lower = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            } else if (!Character.isLetter(c) && !Character.isWhitespace(c)) {
                special = true;
            }
        }
        return password.length() >= MIN_LENGTH && upper && lower && digit && special;
    }
}
