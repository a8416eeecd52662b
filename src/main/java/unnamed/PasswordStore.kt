/*
 * The app lock's password store, kept in the encrypted preferences "psyclock_app_lock": the
 * PBKDF2 hash, salt and iteration count of the password, the failed attempts and the lockout time.
 * Its two flows tell whether a password is set and the current lock state. Setting a password
 * (first time or a change) stores a fresh salt and hash; a right password unlocks the app and
 * clears the lock request, MAX_FAILED_ATTEMPTS wrong ones in a row lock it out for LOCKOUT_MS.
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

    /**
     * Checks password against the stored hash. While locked out nothing is checked. A right
     * password unlocks: the failures are cleared, the state becomes UNLOCKED and the lock request
     * is withdrawn. A wrong one is counted, and the last allowed one starts the lockout.
     */
    fun verifyPassword(password: String): Boolean {
        if (!isPasswordConfigured()) return false
        val now = System.currentTimeMillis()
        if (sp.getLong("locked_until_utc_ms", 0L) > now) {
            lockState.value = AppLockState.LOCKED_OUT
            return false
        }
        // Restored credentials may be malformed: they never match.
        val matches = runCatching {
            val salt = Base64.decode(sp.getString("password_salt", null), Base64.NO_WRAP)
            val expected = Base64.decode(sp.getString("password_hash", null), Base64.NO_WRAP)
            MessageDigest.isEqual(hash(password, salt, sp.getInt("password_iterations", ITERATIONS)), expected)
        }.getOrDefault(false)
        if (matches) {
            sp.edit().putInt("failed_attempts", 0).remove("locked_until_utc_ms").commit()
            lockState.value = AppLockState.UNLOCKED
            synchronized(AppLock.LOCK) { AppLock.lockRequested.value = false }
            return true
        }
        val failures = sp.getInt("failed_attempts", 0) + 1
        if (failures >= MAX_FAILED_ATTEMPTS) {
            sp.edit().putInt("failed_attempts", 0).putLong("locked_until_utc_ms", now + LOCKOUT_MS).commit()
            lockState.value = AppLockState.LOCKED_OUT
        } else {
            sp.edit().putInt("failed_attempts", failures).commit()
            lockState.value = AppLockState.LOCKED
        }
        return false
    }

    companion object {
        const val STORE_NAME = "psyclock_app_lock"
        const val ALGORITHM = "pbkdf2_sha256"
        const val ITERATIONS = 210_000
        const val MAX_FAILED_ATTEMPTS = 5
        const val LOCKOUT_MS = 30_000L

        private fun hash(password: String, salt: ByteArray, iterations: Int): ByteArray =
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(PBEKeySpec(password.toCharArray(), salt, iterations, 256)).encoded

        // One pair of flows for the process, whichever instance writes them.
        private val passwordSet = MutableStateFlow(false)
        private val lockState = MutableStateFlow(AppLockState.UNLOCKED)
    }
}
