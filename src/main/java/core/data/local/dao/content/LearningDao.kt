/*
 * An empty access interface; its implementation accepts the database but stores none of it.
 */
package core.data.local.dao.content

import m.v.i

interface LearningDao

/** Made with the database; no method of it is called yet. */
class LearningDao_Impl(database: i) : LearningDao
