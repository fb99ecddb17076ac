// Stands in for the minified Room runtime (no registry serves it under these names): a migration
// from one schema version to the next.
package m.v.p;

public abstract class a {
    public final int start;
    public final int end;

    public a(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /** Changes the database from version start to version end. */
    public abstract void a(m.x.a.b database);
}
