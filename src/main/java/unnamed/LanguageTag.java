/*
 * The language a speech model file is for, read from its name.
 */
package unnamed;

public enum LanguageTag {
    DE, EN, UNKNOWN
}
