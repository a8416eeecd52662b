/*
 * A report template's rules, guidelines (hints) and field names (notes), as the keyword index
 * describes a report type with them.
 */
package unnamed;

import java.util.Collection;

public final class ReportRules {
    public final Collection rules;
    public final Collection hints;
    public final Collection notes;

    public ReportRules(Collection rules, Collection hints, Collection notes) {
        this.rules = rules;
        this.hints = hints;
        this.notes = notes;
    }
}
