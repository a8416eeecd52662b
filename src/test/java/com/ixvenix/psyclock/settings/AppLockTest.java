/*
 * Tests PasswordStore and PasswordRules on the Robolectric application. One test sets a password,
 * then opens a second store on the same application to act as a later start. It checks the stored
 * flag, the locked state and that the stored hash lacks the plain text, and a later change must
 * alter that hash. The other test gives PasswordRules one valid password and variants that each
 * fall short of it.
 */
package com.ixvenix.psyclock.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppLockState;
import unnamed.PasswordRules;
import unnamed.PasswordStore;

/** The app lock password: its rule, set and change. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void passwordIsSetAndChanged() {
        PasswordStore store = new PasswordStore(app);
        assertFalse(store.isPasswordConfigured());
        store.setPassword("Praxis-Tür-2024");
        // A store opened later (a new start) finds the password and starts locked.
        PasswordStore reopened = new PasswordStore(app);
        assertTrue(reopened.get_passwordSetFlow().getValue());
        assertEquals(AppLockState.LOCKED, reopened.currentLockState());
        String hash = reopened.getSp().getString("password_hash", null);
        assertFalse(hash.contains("Praxis"));

        // A change stores a new salt and hash.
        reopened.setPassword("Neues:Kennwort9");
        // The new hash is read through the first store, so the test expects both stores to read
        // the same underlying preferences.
        assertNotEquals(hash, store.getSp().getString("password_hash", null));
    }

    @Test
    public void passwordRuleAsksForLengthCasesDigitAndSpecialCharacter() {
        // Each rejected case breaks one requirement that the first meets: too short, no upper
        // case, no lower case, no digit, and finally spaces in place of hyphens, which the rule
        // does not count as special characters.
        assertTrue(PasswordRules.isValid("Praxis-Tür-2024"));
        assertFalse(PasswordRules.isValid("Praxis-Tür1"));
        assertFalse(PasswordRules.isValid("praxis-tür-2024"));
        assertFalse(PasswordRules.isValid("PRAXIS-TÜR-2024"));
        assertFalse(PasswordRules.isValid("Praxis-Tür-abcd"));
        assertFalse(PasswordRules.isValid("Praxis Tuer 2024"));
    }
}
