// Stand-in for InvUI 1.30 (xyz.xenondevs.inventoryaccess.component.BungeeComponentWrapper): wraps BungeeCord chat components.
package xyz.xenondevs.inventoryaccess.component;

import net.md_5.bungee.api.chat.BaseComponent;

public class BungeeComponentWrapper implements ComponentWrapper {
    private final BaseComponent[] components;

    public BungeeComponentWrapper(BaseComponent[] components) {
        this.components = components;
    }

    @Override
    public String toLegacyText() {
        // Legacy text here; InvUI's wrapper serializes to JSON.
        return components == null ? "" : BaseComponent.toLegacyText(components);
    }
}
