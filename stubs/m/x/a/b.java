// Stands in for the minified Room runtime (no registry serves it under these names): a database.
package m.x.a;

public interface b {
}
