// Stand-in for InvUI 1.30 (the ScrollGui implementation): content items shown line by line from the current line.
package xyz.xenondevs.invui.gui;

import java.util.ArrayList;
import java.util.List;

import xyz.xenondevs.invui.item.Item;

public class ScrollGuiImpl<C> extends GuiImpl implements ScrollGui<C> {
    private List<C> content = new ArrayList<>();
    private int currentLine;

    public ScrollGuiImpl(int width, int height) {
        super(width, height);
    }

    /** Content slots per line: the marked slots in the first marked row (or column, when vertical). */
    private int lineLength() {
        if (contentSlots.isEmpty()) {
            return 1;
        }
        int first = contentSlots.get(0);
        return (int) contentSlots.stream()
                .filter(i -> horizontal ? i / width == first / width : i % width == first % width)
                .count();
    }

    private int maxLine() {
        int length = lineLength();
        int lines = (content.size() + length - 1) / length;
        int visible = contentSlots.size() / length;
        return Math.max(0, lines - visible);
    }

    @Override
    public boolean canScroll(int lines) {
        int target = currentLine + lines;
        return lines == 0 || (target >= 0 && target <= maxLine());
    }

    @Override
    public void scroll(int lines) {
        // A step that would pass either end leaves the line unchanged in this stub; InvUI instead
        // retries with a step one line smaller until one fits, so it stops at the end.
        if (canScroll(lines)) {
            currentLine += lines;
        }
    }

    @Override
    public int getCurrentLine() {
        return currentLine;
    }

    public void setContent(List<C> content) {
        this.content = content == null ? new ArrayList<>() : new ArrayList<>(content);
        currentLine = Math.min(currentLine, maxLine());
    }

    @Override
    protected SlotElement getContentElement(int k) {
        int index = currentLine * lineLength() + k;
        if (index >= content.size()) {
            return null;
        }
        C element = content.get(index);
        return element instanceof Item item ? new SlotElement.ItemSlotElement(item) : null;
    }
}
