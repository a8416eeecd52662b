/*
 * Renames a client through the repository's client store using the current name input, then
 * updates state holders according to the outcome. An invalid name only shows a toast. A missing
 * client shows a toast and clears the selection. A duplicate clears the selection without a toast.
 * Success stores the returned id and display name.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.ixvenix.psyclock.R

class ClientNameValidator(
    private val repository: ClientRepository,
    private val clientId: Long,
    private val appContext: AppDependencies,
    private val nameInput: MutableState<String>,
    private val clientIdState: MutableState<Long?>,
    private val nameState: MutableState<String>,
    private val resolvedId: MutableState<Long?>,
    private val resolvedName: MutableState<String>
) {
    suspend fun execute() {
        val context = appContext.context
        val result = repository.clientStore.renameClient(clientId, nameInput.value)
        when (result) {
            is ClientRepository.RenameResult.InvalidName ->
                context.showToast(R.string.client_rename_invalid_name, context, 1)
            is ClientRepository.RenameResult.MissingClient -> {
                context.showToast(R.string.client_rename_missing_client, context, 1)
                // Missing and duplicate outcomes both reset the selected id to null and the name
                // to empty, and they leave resolvedId and resolvedName unchanged.
                clientIdState.value = null
                nameState.value = ""
            }

            is ClientRepository.RenameResult.Duplicate -> {
                clientIdState.value = null
                nameState.value = ""
            }

            is ClientRepository.RenameResult.Success -> {
                resolvedId.value = result.clientId
                resolvedName.value = result.displayName
            }
        }
    }
}
