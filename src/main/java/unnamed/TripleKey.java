/*
 * Immutable composite key over ApiOptions, ApiConstants and a tag string.
 */
package unnamed;

import java.util.Arrays;

public final class TripleKey {
    public final ApiOptions first;
    public final int hash;
    public final ApiConstants second;
    public final String tag;

    public TripleKey(ApiOptions apiOptions, ApiConstants apiConstants, String str) {
        this.first = apiOptions;
        this.second = apiConstants;
        this.tag = str;
        // The hash is computed once because all three fields are final. equals compares the same
        // three fields and allows nulls, so equal keys share this hash as long as the fields' own
        // equals and hashCode agree.
        this.hash = Arrays.hashCode(new Object[]{apiOptions, apiConstants, str});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof TripleKey) {
            TripleKey tripleKey = (TripleKey) obj;
            return AbstractFragment.equalsNullable(this.first, tripleKey.first) && AbstractFragment.equalsNullable(this.second, tripleKey.second) && AbstractFragment.equalsNullable(this.tag, tripleKey.tag);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
