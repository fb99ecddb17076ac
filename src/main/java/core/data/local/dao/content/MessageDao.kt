/*
 * An empty access interface; its implementation accepts the database but stores none of it.
 */
package core.data.local.dao.content

import m.v.i

interface MessageDao

/** Made with the database; no method of it is called yet. */
class MessageDao_Impl(database: i) : MessageDao
