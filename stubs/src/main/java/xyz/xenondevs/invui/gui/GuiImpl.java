// Stand-in for InvUI 1.30 (the normal Gui implementation): slot elements in a width x height grid plus content slots.
package xyz.xenondevs.invui.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import xyz.xenondevs.invui.gui.structure.Marker;
import xyz.xenondevs.invui.item.Item;
import xyz.xenondevs.invui.item.impl.controlitem.ControlItem;

public class GuiImpl implements Gui {
    protected final int width;
    protected final int height;
    private final SlotElement[] elements;
    /** Slot index to its position in the content list, or -1. */
    private final int[] contentIndex;
    protected final List<Integer> contentSlots = new ArrayList<>();
    protected boolean horizontal = true;

    public GuiImpl(int width, int height) {
        this.width = width;
        this.height = height;
        this.elements = new SlotElement[width * height];
        this.contentIndex = new int[width * height];
        Arrays.fill(contentIndex, -1);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getSize() {
        return elements.length;
    }

    @Override
    public SlotElement getSlotElement(int index) {
        int content = contentIndex[index];
        return content >= 0 ? getContentElement(content) : elements[index];
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setSlotElement(int index, SlotElement element) {
        elements[index] = element;
        if (element instanceof SlotElement.ItemSlotElement itemElement && itemElement.getItem() instanceof ControlItem control) {
            control.setGui(this);
        }
    }

    @Override
    public void setItem(int index, Item item) {
        setSlotElement(index, item == null ? null : new SlotElement.ItemSlotElement(item));
    }

    /** What the k-th content slot shows; a normal Gui has no content. */
    protected SlotElement getContentElement(int k) {
        return null;
    }

    void addContentSlot(int index, Marker marker) {
        horizontal = marker.isHorizontal();
        contentSlots.add(index);
    }

    /** Row by row for horizontal markers, column by column for vertical ones. */
    void orderContentSlots() {
        contentSlots.sort(horizontal ? Comparator.naturalOrder()
                : Comparator.<Integer>comparingInt(i -> i % width).thenComparingInt(i -> i / width));
        for (int k = 0; k < contentSlots.size(); k++) {
            contentIndex[contentSlots.get(k)] = k;
        }
    }
}
