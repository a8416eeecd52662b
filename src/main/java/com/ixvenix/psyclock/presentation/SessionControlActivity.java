/*
 * Forwards complication taps to MainActivity using SINGLE_TOP and CLEAR_TOP, so an existing
 * MainActivity on top gets the intent through onNewIntent, then finishes itself.
 */
package com.ixvenix.psyclock.presentation;

import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseActivity;

/**
 * Minimal activity that forwards complication taps to the full-featured {@link MainActivity}.
 */
public final class SessionControlActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
