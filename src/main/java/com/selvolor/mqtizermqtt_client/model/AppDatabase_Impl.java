/*
 * Implements AppDatabase. Method e builds the open callback, which creates the broker, book,
 * chapter and message tables together with the identity-hash table, and later checks each existing
 * table against the columns and indices the code expects. Method d passes the four table names,
 * with empty maps, to a new h. Each DAO getter builds its implementation the first time it is
 * asked, passes this database to it, and caches it in a volatile field, so every caller shares
 * that one instance.
 */
package com.selvolor.mqtizermqtt_client.model;

import android.content.Context;

import core.data.local.dao.broker.BrokerConfigDao;
import core.data.local.dao.broker.BrokerConfigDao_Impl;
import core.data.local.dao.broker.BrokerDao;
import core.data.local.dao.broker.BrokerDao_Impl;
import core.data.local.dao.content.LearningDao;
import core.data.local.dao.content.LearningDao_Impl;
import core.data.local.dao.content.MessageDao;
import core.data.local.dao.content.MessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import m.v.h;
import m.v.j_2;
import m.v.q.c_2;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set by its getter on first request; volatile lets the
   * unlocked fast-path read in the getter see a fully constructed object.
   */
  public volatile BrokerDao brokerDao;

  public volatile BrokerConfigDao brokerConfigDao;

  public volatile MessageDao messageDao;

  public volatile LearningDao learningDao;

  @Override
  public m.x.a.c_2 e(m.v.c_2 configuration) {
    // The 2 given here equals the target version of MIGRATION_1_2, and the first string after the
    // callback is the same identity hash that the create step writes into room_master_table.
    final j_2 _openCallback = new j_2(configuration, new j_2.a(2) {
      // Creates every table and records the schema identity hash.
      @Override
      public void a(m.x.a.b _db) {
        ((m.x.a.f.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS `broker_table` (`nick_name` TEXT NOT NULL, `ssl` INTEGER NOT NULL, `cleanSession` INTEGER NOT NULL, `clientID` TEXT, `protocol` TEXT NOT NULL, `hostName` TEXT NOT NULL, `port` INTEGER NOT NULL, `route` TEXT, `totalUrl` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `topics` TEXT NOT NULL, PRIMARY KEY(`nick_name`))");
        ((m.x.a.f.a) _db).g.execSQL("CREATE INDEX IF NOT EXISTS `index_broker_table_nick_name` ON `broker_table` (`nick_name`)");
        ((m.x.a.f.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS `book_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `featuredImage` TEXT NOT NULL, `icon` TEXT NOT NULL, `chapters` TEXT NOT NULL)");
        ((m.x.a.f.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS `chapter_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `book` TEXT NOT NULL, `chapterNumber` INTEGER NOT NULL, `subTitle` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `featuredImage` TEXT NOT NULL, `content` TEXT NOT NULL)");
        ((m.x.a.f.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `topic` TEXT NOT NULL, `broker` TEXT NOT NULL, `time` INTEGER NOT NULL, `received` INTEGER NOT NULL, `color` TEXT NOT NULL)");
        ((m.x.a.f.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((m.x.a.f.a) _db).g.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f2348ac6511e942a726bcbb9b1f6b21')");
      }

      // Compares each expected table with the one found in the database.
      @Override
      public j_2.b b(m.x.a.b _db) {
        // Each entry mirrors the CREATE statement: the SQL type, then true where the column is NOT
        // NULL, then 1 for the primary-key column and 0 otherwise; for example, nick_name is TEXT,
        // required and key 1.
        final HashMap<String, c_2.a> _columnsBroker = new HashMap<String, c_2.a>(12);
        _columnsBroker.put("nick_name", new c_2.a("nick_name", "TEXT", true, 1, null, 1));
        _columnsBroker.put("ssl", new c_2.a("ssl", "INTEGER", true, 0, null, 1));
        _columnsBroker.put("cleanSession", new c_2.a("cleanSession", "INTEGER", true, 0, null, 1));
        // clientID and route are the only broker columns with false, because both this CREATE and
        // MIGRATION_1_2 declare clientID without NOT NULL.
        _columnsBroker.put("clientID", new c_2.a("clientID", "TEXT", false, 0, null, 1));
        _columnsBroker.put("protocol", new c_2.a("protocol", "TEXT", true, 0, null, 1));
        _columnsBroker.put("hostName", new c_2.a("hostName", "TEXT", true, 0, null, 1));
        _columnsBroker.put("port", new c_2.a("port", "INTEGER", true, 0, null, 1));
        _columnsBroker.put("route", new c_2.a("route", "TEXT", false, 0, null, 1));
        _columnsBroker.put("totalUrl", new c_2.a("totalUrl", "TEXT", true, 0, null, 1));
        _columnsBroker.put("username", new c_2.a("username", "TEXT", true, 0, null, 1));
        _columnsBroker.put("password", new c_2.a("password", "TEXT", true, 0, null, 1));
        _columnsBroker.put("topics", new c_2.a("topics", "TEXT", true, 0, null, 1));
        final HashSet<c_2.b> _foreignKeysBroker = new HashSet<c_2.b>(0);
        final HashSet<c_2.d> _indicesBroker = new HashSet<c_2.d>(1);
        // The single expected index mirrors index_broker_table_nick_name from the create step, and
        // false matches its plain CREATE INDEX with no UNIQUE.
        _indicesBroker.add(new c_2.d("index_broker_table_nick_name", false, Arrays.asList("nick_name")));
        final c_2 _infoBroker = new c_2("broker_table", _columnsBroker, _foreignKeysBroker, _indicesBroker);
        // The description read from _db under the same table name is compared with equals; any
        // difference stops the check with false and a message printing both descriptions.
        final c_2 _existingBroker = c_2.a(_db, "broker_table");
        if (! _infoBroker.equals(_existingBroker)) {
          return new j_2.b(false, "broker_table(com.selvolor.mqtizermqtt_client.model.broker.Broker).\n"
                  + " Expected:\n" + _infoBroker + "\n"
                  + " Found:\n" + _existingBroker);
        }
        // Tables are checked in the order broker, book, chapter, message, so a failure report
        // names only the first table that does not match.
        final HashMap<String, c_2.a> _columnsBook = new HashMap<String, c_2.a>(6);
        // Book id carries false because its CREATE gives INTEGER PRIMARY KEY AUTOINCREMENT without
        // NOT NULL, unlike the id of message_table.
        _columnsBook.put("id", new c_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsBook.put("title", new c_2.a("title", "TEXT", true, 0, null, 1));
        _columnsBook.put("description", new c_2.a("description", "TEXT", true, 0, null, 1));
        _columnsBook.put("featuredImage", new c_2.a("featuredImage", "TEXT", true, 0, null, 1));
        _columnsBook.put("icon", new c_2.a("icon", "TEXT", true, 0, null, 1));
        _columnsBook.put("chapters", new c_2.a("chapters", "TEXT", true, 0, null, 1));
        final HashSet<c_2.b> _foreignKeysBook = new HashSet<c_2.b>(0);
        final HashSet<c_2.d> _indicesBook = new HashSet<c_2.d>(0);
        final c_2 _infoBook = new c_2("book_table", _columnsBook, _foreignKeysBook, _indicesBook);
        final c_2 _existingBook = c_2.a(_db, "book_table");
        if (! _infoBook.equals(_existingBook)) {
          return new j_2.b(false, "book_table(com.selvolor.mqtizermqtt_client.model.learning.Book).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        final HashMap<String, c_2.a> _columnsChapter = new HashMap<String, c_2.a>(8);
        _columnsChapter.put("id", new c_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsChapter.put("book", new c_2.a("book", "TEXT", true, 0, null, 1));
        _columnsChapter.put("chapterNumber", new c_2.a("chapterNumber", "INTEGER", true, 0, null, 1));
        _columnsChapter.put("subTitle", new c_2.a("subTitle", "TEXT", true, 0, null, 1));
        _columnsChapter.put("title", new c_2.a("title", "TEXT", true, 0, null, 1));
        _columnsChapter.put("description", new c_2.a("description", "TEXT", true, 0, null, 1));
        _columnsChapter.put("featuredImage", new c_2.a("featuredImage", "TEXT", true, 0, null, 1));
        _columnsChapter.put("content", new c_2.a("content", "TEXT", true, 0, null, 1));
        final HashSet<c_2.b> _foreignKeysChapter = new HashSet<c_2.b>(0);
        final HashSet<c_2.d> _indicesChapter = new HashSet<c_2.d>(0);
        final c_2 _infoChapter = new c_2("chapter_table", _columnsChapter, _foreignKeysChapter, _indicesChapter);
        final c_2 _existingChapter = c_2.a(_db, "chapter_table");
        if (! _infoChapter.equals(_existingChapter)) {
          return new j_2.b(false, "chapter_table(com.selvolor.mqtizermqtt_client.model.learning.Chapter).\n"
                  + " Expected:\n" + _infoChapter + "\n"
                  + " Found:\n" + _existingChapter);
        }
        final HashMap<String, c_2.a> _columnsMessage = new HashMap<String, c_2.a>(7);
        // Here id carries true because message_table declares its key NOT NULL together with
        // AUTOINCREMENT.
        _columnsMessage.put("id", new c_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsMessage.put("data", new c_2.a("data", "TEXT", true, 0, null, 1));
        _columnsMessage.put("topic", new c_2.a("topic", "TEXT", true, 0, null, 1));
        _columnsMessage.put("broker", new c_2.a("broker", "TEXT", true, 0, null, 1));
        _columnsMessage.put("time", new c_2.a("time", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("received", new c_2.a("received", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("color", new c_2.a("color", "TEXT", true, 0, null, 1));
        final HashSet<c_2.b> _foreignKeysMessage = new HashSet<c_2.b>(0);
        final HashSet<c_2.d> _indicesMessage = new HashSet<c_2.d>(0);
        final c_2 _infoMessage = new c_2("message_table", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final c_2 _existingMessage = c_2.a(_db, "message_table");
        if (! _infoMessage.equals(_existingMessage)) {
          return new j_2.b(false, "message_table(com.selvolor.mqtizermqtt_client.model.broker.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // Reaching this point means all four tables matched, so success is reported with no
        // message.
        return new j_2.b(true, null);
      }
    }, "6f2348ac6511e942a726bcbb9b1f6b21", "0b47eb42a2c39544e9403705afea8497");
    // Context and name both come from the configuration; a null context is rejected before any
    // helper is built, while the name is passed on as given.
    final Context _context = configuration.b;
    final String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final m.x.a.c_2.b _sqliteConfig = new m.x.a.c_2.b(_context, _name, _openCallback);
    // The config, which bundles the context, the name and the open callback, is handed to
    // configuration.a, and the result is returned to the caller unchanged.
    final m.x.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public h d() {
    // Both maps stay empty because the schema declares no shadow tables or views; the listed names
    // match the four tables made in the create step.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new h(this, _shadowTablesMap, _viewTables, "broker_table","book_table","chapter_table","message_table");
  }

  @Override
  public BrokerDao getBrokerDao() {
    // The unlocked read returns the cached DAO on the fast path. Under the lock the null check is
    // repeated, so two first callers cannot create two instances. The other three getters follow
    // the same pattern.
    if (brokerDao != null) {
      return brokerDao;
    } else {
      synchronized(this) {
        if(brokerDao == null) {
          brokerDao = new BrokerDao_Impl(this);
        }
        return brokerDao;
      }
    }
  }

  @Override
  public BrokerConfigDao getBrokerConfigDao() {
    if (brokerConfigDao != null) {
      return brokerConfigDao;
    } else {
      synchronized(this) {
        if(brokerConfigDao == null) {
          brokerConfigDao = new BrokerConfigDao_Impl(this);
        }
        return brokerConfigDao;
      }
    }
  }

  @Override
  public MessageDao getMessageDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDao_Impl(this);
        }
        return messageDao;
      }
    }
  }

  @Override
  public LearningDao getLearningDao() {
    if (learningDao != null) {
      return learningDao;
    } else {
      synchronized(this) {
        if(learningDao == null) {
          learningDao = new LearningDao_Impl(this);
        }
        return learningDao;
      }
    }
  }
}
