/*
 * Sets the pointer icon while hovering. displayIcon looks up the pointer icon service from the
 * composition locals and applies the icon to that service's view, using a default icon when none
 * is given, and does nothing when no service is present. Pointer types 3 and 4 are not handled.
 */
package unnamed;

public final class PointerHoverIconNode extends DragEvent {
    @Override
    public final void displayIcon(HoverIcon pointerIcon) {
        PointerIconService pointerIconService = (PointerIconService) DeleteIcon.currentValueOf(this, CompositionLocals.pointerIconService);
        if (pointerIconService != null) {
            PlatformPointerIconService platformService = (PlatformPointerIconService) pointerIconService;
            if (pointerIcon == null) {
                pointerIcon = KeyEventUtils.defaultPointerIcon;
            }
            PointerIconSetter.INSTANCE.apply(platformService.view, pointerIcon);
        }
    }

    @Override
    public final boolean isRelevantPointerType(int i) {
        // Pointer types 3 and 4 are excluded, and every other type counts as relevant.
        return i != 3 && i != 4;
    }

    @Override
    public final Object getTraverseKey() {
        // The traverse key is a fixed string, so every node of this class shares it.
        return "androidx.compose.ui.input.pointer.PointerHoverIcon";
    }

    public PointerHoverIconNode(IconSource iconSource, HoverCallback hoverCallback) {
        super(iconSource, hoverCallback);
    }
}
