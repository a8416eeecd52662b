/*
 * The clients screen's model: the client repository that its create, rename, merge and delete
 * actions go through.
 */
package unnamed

class ClientsModel(val repository: ClientRepository)
