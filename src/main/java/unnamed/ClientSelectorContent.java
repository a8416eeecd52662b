/*
 * The client dropdown's actions: add a client (the client dialog, starting from the selected
 * client), and for the selected client edit its name or remove it (their dialogs).
 */
package unnamed;

import com.ixvenix.psyclock.R;

/**
 * Invoked as composable content with the composer and a change mask. Each button only sets shared
 * states, and the edit and delete buttons appear only while selectedClient is non-null.
 */
public final class ClientSelectorContent implements Function2 {
    public final ju2 clientDialogShown;
    public final ju2 clientDialogSelection;
    public final ju2 selectedClientId;
    public final ju2 clients;
    public final ju2 clientEditText;
    /**
     * Fixed at construction, so edit and delete act on the client that was selected when this
     * content was built.
     */
    public final Client selectedClient;
    public final ju2 clientEditDialogShown;
    public final ju2 clientRemoveDialogShown;

    public ClientSelectorContent(ju2 clientDialogShown, ju2 clientDialogSelection, ju2 selectedClientId, ju2 clients, ju2 clientEditText, Client selectedClient, ju2 clientEditDialogShown, ju2 clientRemoveDialogShown) {
        this.clientDialogShown = clientDialogShown;
        this.clientDialogSelection = clientDialogSelection;
        this.selectedClientId = selectedClientId;
        this.clients = clients;
        this.clientEditText = clientEditText;
        this.selectedClient = selectedClient;
        this.clientEditDialogShown = clientEditDialogShown;
        this.clientRemoveDialogShown = clientRemoveDialogShown;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        Action add = () -> {
            // The dialog's selection starts as the currently selected client id, copied before the
            // dialog is shown.
            clientDialogSelection.setValue(selectedClientId.getValue());
            clientDialogShown.setValue(true);
            return kotlin.Unit.INSTANCE;
        };
        button(composer, add, R.string.session_client_add);
        Client client = selectedClient;
        if (client != null) {
            Action edit = () -> {
                // The edit text is prefilled with the client's current name before its dialog
                // opens.
                clientEditText.setValue(client.name);
                clientEditDialogShown.setValue(true);
                return kotlin.Unit.INSTANCE;
            };
            button(composer, edit, R.string.common_edit);
            Action remove = () -> {
                clientRemoveDialogShown.setValue(true);
                return kotlin.Unit.INSTANCE;
            };
            button(composer, remove, R.string.common_delete);
        }
        return kotlin.Unit.INSTANCE;
    }

    private static void button(Composer composer, Action onClick, int text) {
        // The label is resolved from its string resource through the composer each time the button
        // is emitted.
        composer.emitButton(onClick, true, () -> composer.emitText(StringResources.stringResource(text, composer)));
    }
}
