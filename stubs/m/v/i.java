// Stands in for the minified Room runtime (no registry serves it under these names): the database base class.
package m.v;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class i {

    /** Makes the open helper from the configuration. */
    public abstract m.x.a.c_2 e(c_2 configuration);

    /** Makes the invalidation tracker. */
    public abstract h d();

    /** Builder: makes {@code <class>_Impl} and opens its database, so tables are created or migrated here. */
    public static class a<T extends i> {
        private final Context context;
        private final Class<T> type;
        private final String name;
        private final List<m.v.p.a> migrations = new ArrayList<>();

        public a(Context context, Class<T> type, String name) {
            this.context = context;
            this.type = type;
            this.name = name;
        }

        /** Adds migrations. */
        public a<T> a(m.v.p.a... migrations) {
            Collections.addAll(this.migrations, migrations);
            return this;
        }

        /** Builds the database. */
        public T b() {
            T database;
            try {
                database = type.cast(Class.forName(type.getName() + "_Impl").getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException exception) {
                throw new RuntimeException("Cannot create " + type.getName() + "_Impl", exception);
            }
            m.x.a.c_2 helper = database.e(new c_2(new m.x.a.c_2.c(), context, name, migrations));
            database.d();
            // Room opens the file only on first use; opening it here means creation, migration,
            // the schema check and their exceptions all happen during build.
            helper.getWritableDatabase();
            return database;
        }
    }
}
