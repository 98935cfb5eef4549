// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.item.impl.AbstractItem): an Item that keeps track of the windows showing it.
package xyz.xenondevs.invui.item.impl;

import java.util.LinkedHashSet;
import java.util.Set;

import xyz.xenondevs.invui.item.Item;
import xyz.xenondevs.invui.window.Window;
import xyz.xenondevs.invui.window.WindowImpl;

public abstract class AbstractItem implements Item {
    private final Set<Window> windows = new LinkedHashSet<>();

    @Override
    public synchronized Set<Window> getWindows() {
        return new LinkedHashSet<>(windows);
    }

    @Override
    public synchronized void addWindow(Window window) {
        windows.add(window);
    }

    @Override
    public synchronized void removeWindow(Window window) {
        windows.remove(window);
    }

    @Override
    public void notifyWindows() {
        // Each window redraws all of its slots here, while InvUI redraws only the slots that show
        // this item.
        for (Window window : getWindows()) {
            ((WindowImpl) window).update();
        }
    }
}
