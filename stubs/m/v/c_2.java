// Stands in for the minified Room runtime (no registry serves it under these names): the database configuration.
package m.v;

import android.content.Context;

import java.util.List;

/**
 * Unlike Room's configuration, this keeps only these four values.
 */
public class c_2 {
    /** Makes the open helper. */
    public final m.x.a.c_2.c a;
    public final Context b;
    /** The database file's name. */
    public final String c;
    /** The migrations given to the builder. */
    public final List<m.v.p.a> d;

    public c_2(m.x.a.c_2.c a, Context b, String c, List<m.v.p.a> d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
