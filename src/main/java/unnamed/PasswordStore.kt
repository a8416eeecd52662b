/*
 * The app lock's password store, kept in the encrypted preferences "psyclock_app_lock": the
 * PBKDF2 hash, salt and iteration count of the password, the failed attempts and the lockout time.
 * Its two flows tell whether a password is set and the current lock state. Setting a password
 * (first time or a change) stores a fresh salt and hash.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlinx.coroutines.flow.MutableStateFlow

class PasswordStore(context: Context) {
    val sp: SharedPreferences = SecurePreferencesOpener.open(context.applicationContext, context.applicationContext, STORE_NAME)
    val prefs: SharedPreferences get() = sp

    val _passwordSetFlow: MutableStateFlow<Boolean> = passwordSet
    val _lockState: MutableStateFlow<AppLockState> = lockState

    init {
        passwordSet.value = isPasswordConfigured()
        synchronized(lockState) {
            if (!lockStateLoaded) {
                lockStateLoaded = true
                lockState.value = currentLockState()
            }
        }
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

    /** Stores password as the app lock password, replacing any earlier one, with no failures or lockout. */
    fun setPassword(password: String) {
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        sp.edit()
            .putString("password_algo", ALGORITHM)
            .putInt("password_iterations", ITERATIONS)
            .putString("password_salt", Base64.encodeToString(salt, Base64.NO_WRAP))
            .putString("password_hash", Base64.encodeToString(hash(password, salt, ITERATIONS), Base64.NO_WRAP))
            .putInt("failed_attempts", 0)
            .remove("locked_until_utc_ms")
            .commit()
        passwordSet.value = true
    }

    /** True when password is the app lock password; the lock state then turns unlocked. */
    fun verifyPassword(password: String): Boolean {
        val salt = sp.getString("password_salt", null) ?: return false
        val stored = sp.getString("password_hash", null) ?: return false
        val iterations = sp.getInt("password_iterations", ITERATIONS)
        val matches = MessageDigest.isEqual(
            hash(password, Base64.decode(salt, Base64.NO_WRAP), iterations), Base64.decode(stored, Base64.NO_WRAP))
        if (matches) {
            lockState.value = AppLockState.UNLOCKED
        }
        return matches
    }

    companion object {
        const val STORE_NAME = "psyclock_app_lock"
        const val ALGORITHM = "pbkdf2_sha256"
        const val ITERATIONS = 210_000

        private fun hash(password: String, salt: ByteArray, iterations: Int): ByteArray =
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(PBEKeySpec(password.toCharArray(), salt, iterations, 256)).encoded

        // One pair of flows for the process, whichever instance writes them.
        private val passwordSet = MutableStateFlow(false)
        private val lockState = MutableStateFlow(AppLockState.UNLOCKED)
        private var lockStateLoaded = false
    }
}
