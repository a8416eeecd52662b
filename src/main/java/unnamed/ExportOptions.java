/*
 * What a session export redacts: e-mail addresses, phone numbers, long numbers, dates, and custom
 * terms. The export dialog passes the terms as one text (null when blank); it is split at commas,
 * semicolons and line breaks into the list the exporter reads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExportOptions {
    public final boolean redactEmails;
    public final boolean redactPhones;
    public final boolean redactNumbers;
    public final boolean redactDates;
    public final List customTerms;

    public ExportOptions(boolean redactEmails, boolean redactPhones, boolean redactNumbers, boolean redactDates, String customTerms) {
        this.redactEmails = redactEmails;
        this.redactPhones = redactPhones;
        this.redactNumbers = redactNumbers;
        this.redactDates = redactDates;
        List terms = new ArrayList();
        if (customTerms != null) {
            Collections.addAll(terms, customTerms.split("[,;\\n]"));
        }
        this.customTerms = terms;
    }
}
