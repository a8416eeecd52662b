// Stands in for Play services' Result under the name StatusResult implements.
package unnamed;

public interface HasStatus extends com.google.android.gms.common.api.Result {
}
