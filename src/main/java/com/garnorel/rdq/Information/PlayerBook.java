/*
 * Builds the information written book handed to players, with pages taken from the language
 * loader's translation map under keys Info.Page1 to Info.Page99. getPlayerBook collects those
 * pages through getBookPages. On Paper it then rewrites each mention of an rq subcommand, and the
 * community invite link, into a clickable tag before converting the page with Utils.translateText.
 * On other servers it passes each page through Utils.legacyHexCode as plain text.
 */
package com.garnorel.rdq.Information;

import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.jetbrains.annotations.NotNull;

public class PlayerBook {

    /**
     * Returns the player book
     * @return ItemStack
     */
    @NotNull
    public static ItemStack getPlayerBook() {
        ItemStack writtenBook = new ItemStack(Material.WRITTEN_BOOK);
        // getItemMeta hands back a copy, so every change below only reaches the book through
        // setItemMeta at the end.
        BookMeta bookMeta = (BookMeta) writtenBook.getItemMeta();
        bookMeta.setTitle("RDQ Information");
        bookMeta.setAuthor("BookAuthor");
        List<String> pages = getBookPages();
        if (Depends.isPaper()) {
            pages.forEach(s -> {
                // Each phrase becomes a click tag that runs the matching command, shown in blue;
                // "rq toggle" runs "/rq toggle all true", and the invite link is shown as an
                // underlined "here". Every occurrence on the page is replaced, not just the first.
                s = s.replace("rq main", "<click:run_command:/rq main><blue>rq main</click><reset>")
                        .replace("rq info", "<click:run_command:/rq info><blue>rq info</click><reset>")
                        .replace("rq quests", "<click:run_command:/rq quests><blue>rq quests</click><reset>")
                        .replace("rq passives", "<click:run_command:/rq passives><blue>rq passives</click><reset>")
                        .replace("rq toggle", "<click:run_command:/rq toggle all true><blue>rq toggle</click><reset>")
                        .replace("rq rankup", "<click:run_command:/rq rankup><blue>rq rankup</click><reset>")
                        .replace("rq achievements", "<click:run_command:/rq achievements><blue>rq achievements</click><reset>")
                        .replace("rq titles", "<click:run_command:/rq titles><blue>rq titles</click><reset>")
                        .replace("rq regulator", "<click:run_command:/rq regulator><blue>rq regulator</click><reset>")
                        .replace("rq bounties", "<click:run_command:/rq bounties><blue>rq bounties</click><reset>")
                        .replace("rq shop", "<click:run_command:/rq shop><blue>rq shop</click><reset>")
                        .replace("rq pouch", "<click:run_command:/rq pouch><blue>rq pouch</click><reset>")
                        .replace("https://invite.example/community", "<click:open_url:https://invite.example/community><underlined><blue>here</click><reset>");
                bookMeta.addPages(Utils.translateText(s));
            });
        } else {
            pages.forEach(s -> bookMeta.addPage(Utils.legacyHexCode(s)));
        }
        writtenBook.setItemMeta(bookMeta);
        return writtenBook;
    }

    /**
     * Returns the pages of the book in a list of strings (Using the languageLoader's translation map)
     * @return List<String>
     */
    @NotNull
    private static List<String> getBookPages() {
        List<String> pages = new ArrayList<>();
        // Keys are probed in order from Page1 to Page99 and missing numbers are skipped, so with
        // only Page1 and Page3 defined the book gets two pages in that order, and with none it
        // gets no pages.
        for (int i = 1; i < 100; i++) {
            if (LanguageLoader.getTranslationMap().get("Info.Page" + i) != null) {
                pages.add(LanguageLoader.getTranslationMap().get("Info.Page" + i));
            }
        }
        return pages;
    }
}
