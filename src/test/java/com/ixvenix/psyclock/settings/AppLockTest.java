package com.ixvenix.psyclock.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppLock;
import unnamed.AppLockState;
import unnamed.PasswordRules;
import unnamed.PasswordStore;

/** P14: the app lock password: its rule, set and change, unlock with the right one, lockout after wrong ones. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void passwordIsSetVerifiedAndChanged() {
        PasswordStore store = new PasswordStore(app);
        assertFalse(store.isPasswordConfigured());
        store.setPassword("Praxis-Tür-2024");
        // A store opened later (a new start) finds the password and starts locked.
        PasswordStore reopened = new PasswordStore(app);
        assertTrue(reopened.get_passwordSetFlow().getValue());
        assertEquals(AppLockState.LOCKED, reopened.currentLockState());

        // Leaving the app asked for the lock, as MainActivity.onStop does.
        AppLock.lockRequested.setValue(true);
        assertFalse(reopened.verifyPassword("praxis-tür-2024"));
        assertEquals(AppLockState.LOCKED, reopened.get_lockState().getValue());
        assertEquals(true, AppLock.lockRequested.getValue());
        assertTrue(reopened.verifyPassword("Praxis-Tür-2024"));
        assertEquals(AppLockState.UNLOCKED, reopened.get_lockState().getValue());
        assertEquals(false, AppLock.lockRequested.getValue());

        reopened.setPassword("Neues:Kennwort9");
        assertFalse(store.verifyPassword("Praxis-Tür-2024"));
        assertTrue(store.verifyPassword("Neues:Kennwort9"));
    }

    @Test
    public void wrongPasswordsLockOutEvenTheRightOne() {
        PasswordStore store = new PasswordStore(app);
        store.setPassword("Praxis-Tür-2024");
        for (int i = 1; i < PasswordStore.MAX_FAILED_ATTEMPTS; i++) {
            assertFalse(store.verifyPassword("falsch" + i));
            assertEquals(AppLockState.LOCKED, store.get_lockState().getValue());
        }
        assertFalse(store.verifyPassword("falsch"));
        assertEquals(AppLockState.LOCKED_OUT, store.currentLockState());
        assertFalse(store.verifyPassword("Praxis-Tür-2024"));
        assertEquals(AppLockState.LOCKED_OUT, store.get_lockState().getValue());
        // Once the lockout time has passed, the right password unlocks again.
        store.getSp().edit().putLong("locked_until_utc_ms", System.currentTimeMillis() - 1).commit();
        assertTrue(store.verifyPassword("Praxis-Tür-2024"));
    }

    @Test
    public void passwordRuleAsksForLengthCasesDigitAndSpecialCharacter() {
        assertTrue(PasswordRules.isValid("Praxis-Tür-2024"));
        assertFalse(PasswordRules.isValid("Praxis-Tür1"));
        assertFalse(PasswordRules.isValid("praxis-tür-2024"));
        assertFalse(PasswordRules.isValid("PRAXIS-TÜR-2024"));
        assertFalse(PasswordRules.isValid("Praxis-Tür-abcd"));
        assertFalse(PasswordRules.isValid("Praxis Tuer 2024"));
    }
}
