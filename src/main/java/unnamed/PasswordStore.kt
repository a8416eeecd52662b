/*
 * The app lock's password store, kept in the encrypted preferences "psyclock_app_lock": the
 * PBKDF2 hash, salt and iteration count of the password, the failed attempts and the lockout time.
 * Its two flows tell whether a password is set and the current lock state.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

class PasswordStore(context: Context) {
    val sp: SharedPreferences = SecurePreferencesOpener.open(context.applicationContext, context.applicationContext, STORE_NAME)
    val prefs: SharedPreferences get() = sp

    val _passwordSetFlow: MutableStateFlow<Boolean> = passwordSet
    val _lockState: MutableStateFlow<AppLockState> = lockState

    init {
        passwordSet.value = isPasswordConfigured()
    }

    /** A password counts as set when both its hash and its salt are stored. */
    fun isPasswordConfigured(): Boolean =
        !sp.getString("password_hash", null).isNullOrBlank() && !sp.getString("password_salt", null).isNullOrBlank()

    /** Locked out while the lockout time lies ahead; otherwise locked when a password is set. */
    fun currentLockState(): AppLockState = when {
        !isPasswordConfigured() -> AppLockState.UNLOCKED
        sp.getLong("locked_until_utc_ms", 0L) > System.currentTimeMillis() -> AppLockState.LOCKED_OUT
        else -> AppLockState.LOCKED
    }

    companion object {
        const val STORE_NAME = "psyclock_app_lock"

        // One pair of flows for the process, whichever instance writes them.
        private val passwordSet = MutableStateFlow(false)
        private val lockState = MutableStateFlow(AppLockState.UNLOCKED)
    }
}
