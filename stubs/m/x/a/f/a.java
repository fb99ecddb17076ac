// Stands in for the minified Room runtime (no registry serves it under these names): a database
// backed by android.database.sqlite.
package m.x.a.f;

import android.database.sqlite.SQLiteDatabase;

public class a implements m.x.a.b {
    public final SQLiteDatabase g;

    public a(SQLiteDatabase g) {
        this.g = g;
    }
}
