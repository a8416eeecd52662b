/*
 * The cloud language model refused the stored API key (HTTP 401 or 403).
 */
package unnamed

class InvalidApiKeyException(message: String) : Exception(message)
