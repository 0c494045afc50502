/*
 * Wires authentication into Dagger. Requests for AuthenticationManager receive
 * AuthenticationManagerImpl, and two Retrofit service proxies are built from separately qualified
 * Retrofit instances.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.internal.auth.AuthenticationManagerImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
abstract class AuthModule {
  @Binds
  abstract fun provideAuthenticationManager(
    impl: AuthenticationManagerImpl
  ): AuthenticationManager

  companion object {
    /**
     * This provider is unscoped, so every injection runs retrofit.create again and gets a fresh
     * proxy.
     */
    @Provides
    fun createAuthService(@AuthRetrofit retrofit: Retrofit): AuthService {
        return retrofit.create(AuthService::class.java)
    }

    @Provides
    fun createConfigService(@ConfigRetrofit retrofit: Retrofit): ConfigService {
        return retrofit.create(ConfigService::class.java)
    }
  }
}
