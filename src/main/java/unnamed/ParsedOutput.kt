/*
 * A model answer read as JSON: the object (empty when reading failed) and the error text, if any.
 */
package unnamed

import org.json.JSONObject

data class ParsedOutput(val obj: JSONObject, val error: String?)
