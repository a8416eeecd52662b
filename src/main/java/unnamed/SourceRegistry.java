/*
 * The diagnosis search's bundled sources; the default source holds the built-in diagnoses (none
 * are bundled, a search index loads them from its asset). The report prompt's reference sources
 * (ReferenceContextBuilder), each with the assets it is read from: ICD-10-GM, the general source
 * (ICD-11-MMS, whose database ships with no asset, so it is never available), ICF, S3 and AMDP.
 */
package unnamed;

import java.util.List;

public final class SourceRegistry {
    public static final SourceRegistry DEFAULT = new SourceRegistry(EmptyList.INSTANCE);
    public static final SourceEntry icd10 = new SourceEntry("icd10", "ICD-10-GM", List.of("reference/icd10_gm.json"));
    public static final SourceEntry general = new SourceEntry("icd11", "ICD-11-MMS", List.of());
    public static final SourceEntry icf = new SourceEntry("icf", "ICF", List.of("reference/icf.json"));
    public static final SourceEntry s3 = new SourceEntry("s3", "S3", List.of("reference/s3.json"));
    public static final SourceEntry amdp = new SourceEntry("amdp", "AMDP", List.of("reference/amdp.json"));
    public static final List all = List.of(icd10, general, icf, s3, amdp);
    public final List entries;

    public SourceRegistry(List entries) {
        this.entries = entries;
    }
}
