/*
 * The cloud language model was asked for a reply while no API key is stored.
 */
package unnamed

object MissingApiKeyError : IllegalStateException("No API key for the cloud language model")
