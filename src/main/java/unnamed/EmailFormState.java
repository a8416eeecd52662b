/*
 * The e-mail form's flags (error shown, sent) as the form's delegated state setters.
 */
package unnamed;

public final class EmailFormState {
    private EmailFormState() {
    }

    public static void setEmailError(MutableState state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    public static void setEmailSent(MutableState state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }
}
