/*
 * Wraps EventQuery.Configuration parsing in a ResponseFieldMapper; map returns whatever the
 * companion invoke builds from the reader it is given.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Configuration

class ConfigurationMapper : ResponseFieldMapper<Configuration> {
  override fun map(responseReader: ResponseReader): Configuration =
      Configuration.invoke(responseReader)
}
