/*
 * An empty access interface; its implementation accepts the database but stores none of it.
 */
package core.data.local.dao.broker

import m.v.i

interface BrokerConfigDao

/** Made with the database; no method of it is called yet. */
class BrokerConfigDao_Impl(database: i) : BrokerConfigDao
