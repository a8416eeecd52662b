/*
 * Value object pairing an int exception type with a zbki remote exception, with equals, hashCode
 * and toString over both fields.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbki;

public final class VkpStatus {
	public final int exceptionType;
	public final zbki remoteException;

	public VkpStatus(int exceptionType, zbki remoteException) {
	   this.exceptionType = exceptionType;
	   this.remoteException = remoteException;
	}

	@Override
	public final boolean equals(Object other) {
	   if (other != this) {
	       if (other instanceof VkpStatus) {
	           VkpStatus status = (VkpStatus) other;
	           // After the identity check, equality needs the same exceptionType and
	           // remoteException objects that are equal.
	           if (this.exceptionType == status.exceptionType && this.remoteException.equals(status.remoteException)) {
	               return true;
	           }
	       }
	       return false;
	   }
	   return true;
	}

	@Override
	public final int hashCode() {
	   // Mixes exceptionType with the constant 1000003 before XOR-ing in the remote hash, so
	   // statuses that are equal also hash alike.
	   int hash = (this.exceptionType ^ 1000003) * 1000003;
	   return this.remoteException.hashCode() ^ hash;
	}

	@Override
	public final String toString() {
	   String remote = this.remoteException.toString();
	   return "VkpStatus{exceptionType=" + this.exceptionType + ", remoteException=" + remote + "}";
	}
}
