/*
 * Only the first character changes, so empty text comes back empty.
 */
package client.app.core.util.common

object StringsHelper {
    /** Readies resource text for display: its first letter upper-case. */
    fun format(text: String) = text.replaceFirstChar { it.uppercase() }
}
