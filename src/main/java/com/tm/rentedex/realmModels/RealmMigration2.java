/*
 * Forwards every automatic Realm schema migration straight to RealmProvider.onSchemaMigration with
 * its context.
 */
package com.tm.rentedex.realmModels;

import io.realm.kotlin.migration.AutomaticSchemaMigration;

public final class RealmMigration2 implements AutomaticSchemaMigration {

    @Override
    public final void migrate(MigrationContext migrationContext) {
        RealmProvider.onSchemaMigration(migrationContext);
    }
}
