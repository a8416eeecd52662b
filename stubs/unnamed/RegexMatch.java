// Stands in for kotlin.text.MatchResult under the name the report validator uses.
package unnamed;

import java.util.List;

public interface RegexMatch {
    IndexRange getRange();

    String getValue();

    List groupValues();
}
