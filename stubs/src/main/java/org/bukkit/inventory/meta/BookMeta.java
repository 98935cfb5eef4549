// Stand-in for the Bukkit/Paper API (org.bukkit.inventory.meta.BookMeta): a written book's title, author and pages.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;

public interface BookMeta extends ItemMeta {
    boolean hasTitle();

    String getTitle();

    boolean setTitle(String title);

    boolean hasAuthor();

    String getAuthor();

    void setAuthor(String author);

    boolean hasPages();

    /** Page 1..n as legacy text. */
    String getPage(int page);

    List<String> getPages();

    void setPages(List<String> pages);

    void addPage(String... pages);

    int getPageCount();

    /** The pages as components (Paper). */
    List<Component> pages();

    /** Adds pages as components (Paper). */
    void addPages(Component... pages);

    @Override
    BookMeta clone();
}
