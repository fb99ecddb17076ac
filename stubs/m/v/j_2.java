// Stands in for the minified Room runtime (no registry serves it under these names): the open
// callback, which creates a new database or migrates an old one and then checks its schema.
package m.v;

public class j_2 {
    private final c_2 configuration;
    public final a delegate;

    /**
     * Both hashes are ignored, whereas Room checks the stored identity hash on open and throws on
     * a mismatch.
     */
    public j_2(c_2 configuration, a delegate, String identityHash, String legacyHash) {
        this.configuration = configuration;
        this.delegate = delegate;
    }

    public void onCreate(m.x.a.b db) {
        delegate.a(db);
    }

    /** Runs the migrations from oldVersion to newVersion, then the delegate's schema check. */
    public void onUpgrade(m.x.a.b db, int oldVersion, int newVersion) {
        for (int version = oldVersion; version < newVersion; ) {
            m.v.p.a step = null;
            for (m.v.p.a migration : configuration.d) {
                if (migration.start == version && migration.end <= newVersion && (step == null || migration.end > step.end)) {
                    step = migration;
                }
            }
            // Room would rebuild the database instead when destructive fallback is enabled, but
            // here a gap always throws.
            if (step == null) {
                throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
            }
            step.a(db);
            version = step.end;
        }
        b result = delegate.b(db);
        if (!result.valid()) {
            throw new IllegalStateException("Migration didn't properly handle: " + result.message());
        }
    }

    /** What the database class supplies: its schema version, table creation and schema check. */
    public abstract static class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        /** Creates every table. */
        public abstract void a(m.x.a.b db);

        /** Checks every table against the expected shape. */
        public abstract b b(m.x.a.b db);
    }

    /** The schema check's result: whether it passed, and what differs. */
    public record b(boolean valid, String message) {
    }
}
