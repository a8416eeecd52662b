// Stands in for ML Kit's internal remote exception, as VkpStatus holds it.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public class zbki extends Exception {
}
