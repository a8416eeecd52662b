// Stands in for Play services' com.google.android.gms.tasks.OnFailureListener: told of a failed task.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
