// Stand-in for the Bukkit API (org.bukkit.inventory.RecipeChoice): what an ingredient slot accepts.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.bukkit.Material;

public interface RecipeChoice extends Predicate<ItemStack>, Cloneable {
    /** A representative stack for this choice. */
    ItemStack getItemStack();

    RecipeChoice clone();

    @Override
    boolean test(ItemStack itemStack);

    /** Accepts any stack of one of the materials. */
    class MaterialChoice implements RecipeChoice {
        private List<Material> choices;

        public MaterialChoice(Material... choices) {
            this(Arrays.asList(choices));
        }

        public MaterialChoice(List<Material> choices) {
            // Bukkit also rejects null or AIR entries; this stub checks only for an empty list.
            if (choices.isEmpty()) {
                throw new IllegalArgumentException("Must have at least one choice");
            }
            this.choices = new ArrayList<>(choices);
        }

        public List<Material> getChoices() {
            return new ArrayList<>(choices);
        }

        @Override
        public ItemStack getItemStack() {
            // With several choices Bukkit also sets the durability to Short.MAX_VALUE; not here.
            return new ItemStack(choices.get(0), 1);
        }

        @Override
        public boolean test(ItemStack itemStack) {
            return itemStack != null && choices.contains(itemStack.getType());
        }

        @Override
        public MaterialChoice clone() {
            return new MaterialChoice(choices);
        }
    }

    /** Accepts stacks similar to one of the given stacks (type and meta). */
    class ExactChoice implements RecipeChoice {
        private final List<ItemStack> choices;

        public ExactChoice(ItemStack... stacks) {
            this(Arrays.asList(stacks));
        }

        public ExactChoice(List<ItemStack> choices) {
            if (choices.isEmpty()) {
                // Bukkit also rejects null or AIR stacks.
                throw new IllegalArgumentException("Must have at least one choice");
            }
            this.choices = new ArrayList<>();
            for (ItemStack s : choices) {
                this.choices.add(s.clone());
            }
        }

        public List<ItemStack> getChoices() {
            return new ArrayList<>(choices);
        }

        @Override
        public ItemStack getItemStack() {
            return choices.get(0).clone();
        }

        @Override
        public boolean test(ItemStack itemStack) {
            return itemStack != null && choices.stream().anyMatch(c -> c.isSimilar(itemStack));
        }

        @Override
        public ExactChoice clone() {
            return new ExactChoice(choices);
        }
    }
}
