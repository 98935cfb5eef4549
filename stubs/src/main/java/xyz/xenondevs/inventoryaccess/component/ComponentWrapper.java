// Stand-in for InvUI 1.30 (xyz.xenondevs.inventoryaccess.component.ComponentWrapper): text given to titles, names and lore.
package xyz.xenondevs.inventoryaccess.component;

/** A piece of formatted text; the stand-in renders it to legacy (section sign) text for Bukkit. */
public interface ComponentWrapper {
    /** The text as a legacy string with section sign colour codes. */
    String toLegacyText();
}
