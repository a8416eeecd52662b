/*
 * Stand-in name: androidx.versionedparcelable.VersionedParcelable under the name the wire formats use.
 */
package unnamed;

import androidx.versionedparcelable.VersionedParcelable;

public interface VersionedWireFormat extends VersionedParcelable {
}
