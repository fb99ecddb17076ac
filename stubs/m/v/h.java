// Stands in for the minified Room runtime (no registry serves it under these names): the invalidation
// tracker, which here watches nothing.
package m.v;

import java.util.Map;
import java.util.Set;

public class h {
    public h(i database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
    }
}
