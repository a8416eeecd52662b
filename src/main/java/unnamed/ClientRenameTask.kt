/*
 * Renames one client through the owner's repository, using the text held in nameState, and reports
 * the outcome with a long Toast. The result type selects the message. loadingState is set to false
 * only for the missing-client and success results, so the invalid-name and renamed-id results
 * leave it unchanged.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.ixvenix.psyclock.R

class ClientRenameTask(
    private val owner: ClientsModel,
    private val clientId: Long,
    private val context: Context,
    private val nameState: MutableState<String>,
    private val loadingState: MutableState<Boolean>
) {

    suspend fun run() {
        when (val result = owner.repository.rename(clientId, nameState.value)) {
            is InvalidNameResult -> Toast.makeText(
                context,
                context.getString(R.string.client_rename_invalid_name),
                Toast.LENGTH_LONG
            ).show()
            is MissingClientResult -> {
                Toast.makeText(
                    context,
                    context.getString(R.string.client_rename_missing_client),
                    Toast.LENGTH_LONG
                ).show()
                loadingState.value = false
            }
            is RenamedClientId -> {
                // The merge message is formatted with the client id carried in the result.
                Toast.makeText(
                    context,
                    context.getString(R.string.client_merge_message, result.clientId),
                    Toast.LENGTH_LONG
                ).show()
            }
            is SuccessResult -> loadingState.value = false
        }
    }
}
