/*
 * Declares the app's database type, whose four abstract accessors supply the broker,
 * broker-config, message and learning data-access objects. getInstance lazily creates a single
 * process-wide instance backed by the file mqtizer.db and registers MIGRATION_1_2 so a version 1
 * file can be upgraded.
 */
package com.selvolor.mqtizermqtt_client.model;

import android.content.Context;

import core.data.local.dao.broker.BrokerConfigDao;
import core.data.local.dao.broker.BrokerDao;
import core.data.local.dao.content.LearningDao;
import core.data.local.dao.content.MessageDao;

import m.v.i;

public abstract class AppDatabase extends i {


    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check of getInstance also
     * sees a fully built object.
     */
    public static volatile AppDatabase INSTANCE;

    // Schema 1 -> 2: broker_table gains the cleanSession and clientID columns.
    public static final m.v.p.a MIGRATION_1_2 = new m.v.p.a(1, 2) {
        @Override
        public void a(m.x.a.b database) {
            // The cast exposes field g, whose execSQL runs the raw ALTER statements; rows already
            // present get cleanSession 1 and a null clientID.
            m.x.a.f.a frameworkDatabase = (m.x.a.f.a) database;
            frameworkDatabase.g.execSQL("ALTER TABLE broker_table ADD COLUMN cleanSession INTEGER NOT NULL DEFAULT 1");
            frameworkDatabase.g.execSQL("ALTER TABLE broker_table ADD COLUMN clientID TEXT ");
        }
    };

    public abstract BrokerDao getBrokerDao();

    public abstract BrokerConfigDao getBrokerConfigDao();

    public abstract MessageDao getMessageDao();

    public abstract LearningDao getLearningDao();

    public static AppDatabase getInstance ( Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                // The second null check under the class lock stops two racing first callers from
                // each building an instance; the application context is passed rather than the
                // caller's.
                if (INSTANCE == null) INSTANCE = new i.a<>(context.getApplicationContext(), AppDatabase.class, "mqtizer.db")
                        .a(MIGRATION_1_2)
                        .b();
            }
        }
        return INSTANCE;
    }



}
