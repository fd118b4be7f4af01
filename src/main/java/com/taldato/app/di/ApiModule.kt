/*
 * Binds TaldatoAppServiceApi to Api.client, unscoped, so each injection reads Api.client afresh.
 */
package com.taldato.app.di

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import dagger.Module
import dagger.Provides

@Module
object ApiModule {
    @Provides
    fun provideTaldatoAppServiceApi(): TaldatoAppServiceApi {
        return Api.client
    }
}
