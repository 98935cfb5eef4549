// Stand-in for the Plan API (com.djrapitops.plan.extension.table.Table): a table of up to five columns with rows of values.
package com.djrapitops.plan.extension.table;

import com.djrapitops.plan.extension.icon.Icon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A table. */
public final class Table {
    private final String[] columns;
    private final Icon[] icons;
    private final List<Object[]> rows;

    private Table(String[] columns, Icon[] icons, List<Object[]> rows) {
        this.columns = columns;
        this.icons = icons;
        this.rows = rows;
    }

    public static Factory builder() {
        return new Factory();
    }

    /** Column names (null where unset). */
    public String[] getColumns() {
        return columns.clone();
    }

    public Icon[] getIcons() {
        return icons.clone();
    }

    public List<Object[]> getRows() {
        return rows;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(Arrays.toString(columns));
        rows.forEach(r -> sb.append('\n').append(Arrays.toString(r)));
        return sb.toString();
    }

    /** Builds a table. */
    public static final class Factory {
        private final String[] columns = new String[5];
        private final Icon[] icons = new Icon[5];
        private final List<Object[]> rows = new ArrayList<>();

        private Factory column(int i, String name, Icon icon) {
            columns[i] = name;
            icons[i] = icon;
            return this;
        }

        public Factory columnOne(String name, Icon icon) {
            return column(0, name, icon);
        }

        public Factory columnTwo(String name, Icon icon) {
            return column(1, name, icon);
        }

        public Factory columnThree(String name, Icon icon) {
            return column(2, name, icon);
        }

        public Factory columnFour(String name, Icon icon) {
            return column(3, name, icon);
        }

        public Factory columnFive(String name, Icon icon) {
            return column(4, name, icon);
        }

        /** Adds a row; values beyond five are dropped. */
        public Factory addRow(Object... values) {
            rows.add(Arrays.copyOf(values, Math.min(values.length, 5)));
            return this;
        }

        public Table build() {
            int n = 0;
            for (int i = 0; i < 5; i++) {
                if (columns[i] != null) {
                    n = i + 1;
                }
            }
            return new Table(Arrays.copyOf(columns, n), Arrays.copyOf(icons, n), new ArrayList<>(rows));
        }
    }
}
