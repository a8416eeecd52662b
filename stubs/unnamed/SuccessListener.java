// Stands in for Play services' OnSuccessListener under the name TaskResultListener implements.
package unnamed;

public interface SuccessListener extends com.google.android.gms.tasks.OnSuccessListener<Object> {
}
