/*
 * Stand-in for the watch face library's UserStyleFlavorsWireFormat: the list d that its parcelizer moves.
 */
package androidx.wear.watchface.style.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.VersionedWireFormat;

public class UserStyleFlavorsWireFormat implements VersionedWireFormat {
    public List d = new ArrayList<>();
}
