/*
 * What the client merge form draws on: the client store that merges one client into another.
 */
package unnamed

class ContentNodeSource(val sessionRepository: ClientRepository)
