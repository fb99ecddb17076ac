// Stands in for the minified Room runtime (no registry serves it under these names): the open
// helper, on android.database.sqlite, handing creation and upgrades to Room's open callback.
package m.x.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import m.v.j_2;

public class c_2 extends SQLiteOpenHelper {
    private final j_2 callback;

    c_2(b configuration) {
        super(configuration.context, configuration.name, null, configuration.callback.delegate.version);
        callback = configuration.callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(new m.x.a.f.a(db));
    }

    /**
     * There is no onDowngrade here, so a newer file makes Android's helper throw; Room passes
     * downgrades to its callback to find a migration.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(new m.x.a.f.a(db), oldVersion, newVersion);
    }

    /** What the helper opens: context, file name and open callback. */
    public static class b {
        final Context context;
        final String name;
        final j_2 callback;

        public b(Context context, String name, j_2 callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    /** The helper factory. */
    public static class c {
        public c_2 a(b configuration) {
            return new c_2(configuration);
        }
    }
}
