// Stands in for a material icons class under an obfuscated name: the cached Outlined.MoreVert icon and the AddPhotoAlternate icon getter; a is the
// HorizontalDivider, which draws nothing here.
package unnamed;

import java.util.Collections;

public final class vn {
    public static void a(Object modifier, float thickness, long color, fo0 composer, int changed, int defaults) {
    }

    public static qw1 f0;
    private static qw1 icon;

    public static qw1 p() {
        if (icon == null) {
            icon = new qw1("Filled.AddPhotoAlternate", Collections.emptyList());
        }
        return icon;
    }
}
