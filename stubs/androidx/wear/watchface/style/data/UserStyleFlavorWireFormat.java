/*
 * Stand-in for the watch face library's UserStyleFlavorWireFormat: id d, style e and complication
 * map f, as its parcelizer moves them.
 */
package androidx.wear.watchface.style.data;

import java.util.HashMap;
import java.util.Map;

import unnamed.VersionedWireFormat;

public class UserStyleFlavorWireFormat implements VersionedWireFormat {
    public String d = "";
    public UserStyleWireFormat e = new UserStyleWireFormat();
    public Map f = new HashMap<>();
}
