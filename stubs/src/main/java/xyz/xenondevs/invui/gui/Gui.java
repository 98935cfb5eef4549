// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.gui.Gui): a grid of slot elements built from a structure and ingredients.
package xyz.xenondevs.invui.gui;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import xyz.xenondevs.invui.gui.structure.Marker;
import xyz.xenondevs.invui.inventory.VirtualInventory;
import xyz.xenondevs.invui.item.Item;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.SimpleItem;

public interface Gui {
    static Builder.Normal normal() {
        return new Builder.Normal();
    }

    int getWidth();

    int getHeight();

    int getSize();

    /** The element shown at that slot (content and tab slots resolved). */
    SlotElement getSlotElement(int index);

    void setSlotElement(int index, SlotElement element);

    void setItem(int index, Item item);

    /**
     * A structure is rows of ingredient keys (spaces ignored); each key maps to an Item, an ItemStack or
     * ItemProvider (shown as a SimpleItem), a SlotElement, a VirtualInventory (its slots in order) or a Marker.
     * Keys without an ingredient stay empty.
     */
    abstract class Builder<G extends Gui, S extends Builder<G, S>> {
        protected int width;
        protected int height;
        protected String structure = "";
        protected final Map<Character, Object> ingredients = new HashMap<>();

        @SuppressWarnings("unchecked")
        protected S self() {
            return (S) this;
        }

        public S setStructure(String... rows) {
            return setStructure(rows.length == 0 ? 0 : rows[0].replace(" ", "").length(), rows.length, rows);
        }

        public S setStructure(int width, int height, String... rows) {
            this.width = width;
            this.height = height;
            this.structure = String.join("", rows).replace(" ", "");
            return self();
        }

        public S addIngredient(char key, Item item) {
            ingredients.put(key, item);
            return self();
        }

        public S addIngredient(char key, ItemStack itemStack) {
            return addIngredient(key, new SimpleItem(itemStack));
        }

        public S addIngredient(char key, ItemProvider itemProvider) {
            return addIngredient(key, new SimpleItem(itemProvider));
        }

        public S addIngredient(char key, SlotElement element) {
            ingredients.put(key, element);
            return self();
        }

        public S addIngredient(char key, Marker marker) {
            ingredients.put(key, marker);
            return self();
        }

        public S addIngredient(char key, VirtualInventory inventory) {
            ingredients.put(key, inventory);
            return self();
        }

        public abstract G build();

        /** Places the ingredients into a new Gui of this builder's size. */
        protected <T extends GuiImpl> T fill(T gui) {
            Map<VirtualInventory, Integer> next = new HashMap<>();
            for (int i = 0; i < gui.getSize() && i < structure.length(); i++) {
                Object ingredient = ingredients.get(structure.charAt(i));
                if (ingredient instanceof Marker marker) {
                    gui.addContentSlot(i, marker);
                } else if (ingredient instanceof VirtualInventory inventory) {
                    int slot = next.merge(inventory, 1, Integer::sum) - 1;
                    if (slot < inventory.getSize()) {
                        gui.setSlotElement(i, new SlotElement.InventorySlotElement(inventory, slot));
                    }
                } else if (ingredient instanceof Item item) {
                    gui.setItem(i, item);
                } else if (ingredient instanceof SlotElement element) {
                    gui.setSlotElement(i, element);
                }
            }
            gui.orderContentSlots();
            return gui;
        }

        public static final class Normal extends Builder<Gui, Normal> {
            @Override
            public Gui build() {
                return fill(new GuiImpl(width, height));
            }
        }
    }
}
