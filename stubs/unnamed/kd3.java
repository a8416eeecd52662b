// Stands in for Compose's PlatformParagraphStyle under an obfuscated name, as a type (PlatformTextStyle's
// paragraph part).
package unnamed;

public final class kd3 {
}
