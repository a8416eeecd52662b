// Stands in for Compose's semantics modifier and the contentDescription property: the properties
// set in the block are kept on the modifier element.
@file:JvmName("SemanticsModifierKt")
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

class SemanticsPropertyReceiver {
    val properties = LinkedHashMap<String, Any?>()
}

data class SemanticsElement(val mergeDescendants: Boolean, val properties: Map<String, Any?>)

var SemanticsPropertyReceiver.contentDescription: String
    get() = properties["contentDescription"] as? String ?: ""
    set(value) {
        properties["contentDescription"] = value
    }

fun Modifier.semantics(mergeDescendants: Boolean = false, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    then(SemanticsElement(mergeDescendants, SemanticsPropertyReceiver().apply(properties).properties))
