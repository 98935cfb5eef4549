// Stand-in for InvUI 1.30 (xyz.xenondevs.inventoryaccess.component.AdventureComponentWrapper): wraps an Adventure Component.
package xyz.xenondevs.inventoryaccess.component;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

public class AdventureComponentWrapper implements ComponentWrapper {
    private final Component component;

    public AdventureComponentWrapper(Component component) {
        this.component = component;
    }

    @Override
    public String toLegacyText() {
        // Gives legacy section-sign text, where InvUI's wrapper serializes to JSON.
        return component == null ? "" : LegacyComponentSerializer.legacySection().serialize(component);
    }
}
