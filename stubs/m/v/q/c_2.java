// Stands in for the minified Room runtime (no registry serves it under these names): a table's shape
// (columns, foreign keys, created indices), read from the database with parameterised pragma queries,
// compared with the expected shape and printed for the mismatch message.
package m.v.q;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class c_2 {
    public final String name;
    public final Map<String, a> columns;
    public final Set<b> foreignKeys;
    public final Set<d> indices;

    public c_2(String name, Map<String, a> columns, Set<b> foreignKeys, Set<d> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** Reads the shape of the table named tableName. */
    public static c_2 a(m.x.a.b database, String tableName) {
        SQLiteDatabase db = ((m.x.a.f.a) database).g;
        Map<String, a> columns = new HashMap<>();
        try (Cursor cursor = db.rawQuery("SELECT name, type, \"notnull\", pk, dflt_value FROM pragma_table_info(?)", new String[]{tableName})) {
            while (cursor.moveToNext()) {
                columns.put(cursor.getString(0), new a(cursor.getString(0), cursor.getString(1), cursor.getInt(2) != 0, cursor.getInt(3), cursor.getString(4), 2));
            }
        }
        Set<b> foreignKeys = new HashSet<>();
        // Room also reads id, seq, on_delete and on_update, groups a key's columns and compares
        // its actions; here each row is its own one-column key with no actions.
        try (Cursor cursor = db.rawQuery("SELECT \"table\", \"from\", \"to\" FROM pragma_foreign_key_list(?)", new String[]{tableName})) {
            while (cursor.moveToNext()) {
                foreignKeys.add(new b(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        Set<d> indices = new HashSet<>();
        try (Cursor cursor = db.rawQuery("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = 'c'", new String[]{tableName})) {
            while (cursor.moveToNext()) {
                List<String> indexColumns = new ArrayList<>();
                try (Cursor info = db.rawQuery("SELECT name FROM pragma_index_info(?) ORDER BY seqno", new String[]{cursor.getString(0)})) {
                    while (info.moveToNext()) {
                        indexColumns.add(info.getString(0));
                    }
                }
                indices.add(new d(cursor.getString(0), cursor.getInt(1) != 0, indexColumns));
            }
        }
        return new c_2(tableName, columns, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 table && name.equals(table.name) && columns.equals(table.columns)
                && foreignKeys.equals(table.foreignKeys) && indices.equals(table.indices);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name);
        for (a column : new TreeMap<>(columns).values()) {
            text.append("\n  column ").append(column);
        }
        return text.append("\n  foreign keys ").append(foreignKeys).append("\n  indices ").append(indices).toString();
    }

    /**
     * A column; createdFrom tells where the shape came from (1 the database class, 2 the database). Default
     * values are printed, not compared: the expected shapes give none.
     */
    public record a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        @Override
        public boolean equals(Object other) {
            // Room compares the affinity derived from the type, so INT and INTEGER match there but
            // differ here, where the type text is compared ignoring case.
            return other instanceof a column && name.equals(column.name) && type.equalsIgnoreCase(column.type)
                    && notNull == column.notNull && primaryKeyPosition == column.primaryKeyPosition;
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name + " " + type + (notNull ? " NOT NULL" : "") + (primaryKeyPosition > 0 ? " PRIMARY KEY " + primaryKeyPosition : "")
                    + (defaultValue != null ? " DEFAULT " + defaultValue : "");
        }
    }

    /** A foreign key: one column of this table and the column of the table it refers to. */
    public record b(String table, String from, String to) {
    }

    /** An index created for the table. */
    public record d(String name, boolean unique, List<String> columns) {
    }
}
