/*
 * Exposes Configuration parsing through Apollo's ResponseFieldMapper; map delegates the reader to
 * the Configuration companion invoke, which reads every field.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ConfigurationCompanionMapper : ResponseFieldMapper<ProgramQuery.Configuration?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Configuration =
      ProgramQuery.Configuration.invoke(responseReader)
}
