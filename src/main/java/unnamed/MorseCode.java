/*
 * Reduces a string to at most five letters that have Morse entries, and falls back to "EEEE" when
 * none remain.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;

public abstract class MorseCode {
    /**
     * Keys cover only A to Z; this class reads only the key set.
     */
    public static final Map<Character, String> morseTable = ListFactory.mapOf(new ClientReport[]{new ClientReport('A', ".-"), new ClientReport('B', "-..."), new ClientReport('C', "-.-."), new ClientReport('D', "-.."), new ClientReport('E', "."), new ClientReport('F', "..-."), new ClientReport('G', "--."), new ClientReport('H', "...."), new ClientReport('I', ".."), new ClientReport('J', ".---"), new ClientReport('K', "-.-"), new ClientReport('L', ".-.."), new ClientReport('M', "--"), new ClientReport('N', "-."), new ClientReport('O', "---"), new ClientReport('P', ".--."), new ClientReport('Q', "--.-"), new ClientReport('R', ".-."), new ClientReport('S', "..."), new ClientReport('T', "-"), new ClientReport('U', "..-"), new ClientReport('V', "...-"), new ClientReport('W', ".--"), new ClientReport('X', "-..-"), new ClientReport('Y', "-.--"), new ClientReport('Z', "--..")});

    /**
     * Uppercases with the root locale and keeps the first five characters that are table keys,
     * skipping all others. For example "sos-1 test" gives "SOSTE".
     */
    public static String filterValidLetters(String str) {
        str.getClass();
        StringBuilder sb = new StringBuilder();
        String upperCase = str.toUpperCase(Locale.ROOT);
        upperCase.getClass();
        for (int i = 0; i < upperCase.length(); i++) {
            char charAt = upperCase.charAt(i);
            if (morseTable.keySet().contains(Character.valueOf(charAt)) && sb.length() < 5) {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }

    /**
     * The filtered string holds only letters, so it is blank only when no letter survives, as for
     * "123"; that case returns "EEEE".
     */
    public static String toSafeCode(String str) {
        str.getClass();
        String filterValidLetters = filterValidLetters(str);
        if (StringUtils.isBlank(filterValidLetters)) {
            return "EEEE";
        }
        return filterValidLetters;
    }
}
