/*
 * Immutable holder for search settings: a source id, candidate assets, per-language intro and
 * report-intro maps, relevance keywords and three integer limits. equals, hashCode and toString
 * all walk the same eight fields in the same order, so two configs built from equal arguments
 * compare equal and hash alike.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class SearchConfig {
  public final String sourceId;
  public final List assetCandidates;
  public final LinkedHashMap introByLanguage;
  public final LinkedHashMap reportIntroByLanguage;
  public final Set relevanceKeywords;
  public final int maxMatches;
  public final int maxChars;
  public final int minScore;

  public SearchConfig(
      String sourceId,
      List assetCandidates,
      LinkedHashMap introByLanguage,
      LinkedHashMap reportIntroByLanguage,
      Set relevanceKeywords,
      int maxMatches,
      int maxChars,
      int minScore) {
    // getClass() throws NullPointerException on a null sourceId, so sourceId is never null
    // afterwards, which hashCode relies on when it calls sourceId.hashCode() directly. The other
    // references are stored as given and must be non-null for equals and hashCode to work, since
    // both call methods on them.
    sourceId.getClass();
    this.sourceId = sourceId;
    this.assetCandidates = assetCandidates;
    this.introByLanguage = introByLanguage;
    this.reportIntroByLanguage = reportIntroByLanguage;
    this.relevanceKeywords = relevanceKeywords;
    this.maxMatches = maxMatches;
    this.maxChars = maxChars;
    this.minScore = minScore;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    else if (!(other instanceof SearchConfig)) return false;
    else {
      // Fields are compared in declaration order and the first mismatch returns false; the three
      // ints are compared by value.
      SearchConfig config = (SearchConfig) other;
      if (!LinkIconCache.equalsNullable(this.sourceId, config.sourceId)) return false;
      else if (!this.assetCandidates.equals(config.assetCandidates)) return false;
      else if (!this.introByLanguage.equals(config.introByLanguage)) return false;
      else if (!this.reportIntroByLanguage.equals(config.reportIntroByLanguage)) return false;
      else if (!this.relevanceKeywords.equals(config.relevanceKeywords)) return false;
      else if (this.maxMatches != config.maxMatches) return false;
      else if (this.maxChars != config.maxChars) return false;
      else return this.minScore == config.minScore;
    }
  }

  @Override
  public int hashCode() {
    // The running value is seeded with sourceId's hash times 31, and each later field is folded in
    // with multiplier 31; minScore is added last without a further multiply.
    int seed = this.sourceId.hashCode() * 31;
    int result = TextBuilder.mixList(this.assetCandidates, seed, 31);
    result = (result + this.introByLanguage.hashCode()) * 31;
    result = (result + this.reportIntroByLanguage.hashCode()) * 31;
    result = (result + this.relevanceKeywords.hashCode()) * 31;
    result = PathUtils.mixInt(this.maxMatches, result, 31);
    result = PathUtils.mixInt(this.maxChars, result, 31);
    return Integer.hashCode(this.minScore) + result;
  }

  @Override
  public String toString() {
    // The text starts with "Config(" rather than the class name and lists all eight fields as
    // name=value pairs.
    return "Config(sourceId="
        + this.sourceId
        + ", assetCandidates="
        + this.assetCandidates
        + ", introByLanguage="
        + this.introByLanguage
        + ", reportIntroByLanguage="
        + this.reportIntroByLanguage
        + ", relevanceKeywords="
        + this.relevanceKeywords
        + ", maxMatches="
        + this.maxMatches
        + ", maxChars="
        + this.maxChars
        + ", minScore="
        + this.minScore
        + ")";
  }
}
