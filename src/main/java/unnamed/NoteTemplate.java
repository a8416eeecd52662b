/* The session note templates, by the key a session stores (templateId), with their title. */
package unnamed;

import com.ixvenix.psyclock.R;

public enum NoteTemplate {
    SOAP_DAP_DE("soap_dap_de", R.string.note_template_soap_dap_de);

    public final String key;
    public final int titleRes;

    NoteTemplate(String key, int titleRes) {
        this.key = key;
        this.titleRes = titleRes;
    }
}
