// Stand-in for the Plan API (com.djrapitops.plan.extension.icon.Color): display colours.
package com.djrapitops.plan.extension.icon;

/** Colours. */
public enum Color {
    RED, PINK, PURPLE, DEEP_PURPLE, INDIGO, BLUE, LIGHT_BLUE, CYAN, TEAL, GREEN, LIGHT_GREEN, LIME,
    YELLOW, AMBER, ORANGE, DEEP_ORANGE, BROWN, GREY, BLUE_GREY, BLACK, NONE
}
