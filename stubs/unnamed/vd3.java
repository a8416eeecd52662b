// Stands in for Compose's PlatformSpanStyle under an obfuscated name, as a type (PlatformTextStyle's span part).
package unnamed;

public final class vd3 {
}
