/*
 * Registers the migration components with Dagger and supplies the two legacy preference files they
 * read. Each @Binds maps an interface to its implementation. The qualifiers decide which file an
 * injection site receives, and DeviceIdMigration uses both.
 */
package com.talvario.mobilesdk.core.internal

import android.content.Context
import android.content.SharedPreferences
import com.talvario.mobilesdk.core.internal.session.migration.SessionMigrationImpl
import com.talvario.mobilesdk.core.internal.session.migration.TokenMigrationImpl
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class SdkMigrationModule {
    @Binds abstract fun bindSessionMigration(impl: SessionMigrationImpl): SessionMigrationStep
    @Binds abstract fun bindTokenMigration(impl: TokenMigrationImpl): SessionMigrator
    @Binds abstract fun bindKeystoreCipher(impl: KeystoreCipher): BetweenQueryCallable
    @Binds abstract fun bindDeviceIdMigration(impl: DeviceIdMigration): DeviceIdMigrationStep

    companion object {
        /**
         * The MotionDataSink qualifier selects the cmt_sdk_persisted file, which DeviceIdMigration
         * checks first.
         */
        @Provides @MotionDataSink
        fun providePersistedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("cmt_sdk_persisted", Context.MODE_PRIVATE)

        @Provides @DriveWellPreferences
        fun provideDriveWellPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("CMT_prefs", Context.MODE_PRIVATE)
    }
}
