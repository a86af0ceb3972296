package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the companion invoke; the nullable type parameter never yields null here.
 */
public class ConfigurationCompanionMapper : ResponseFieldMapper<ProgramQuery.Configuration?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Configuration =
      ProgramQuery.Configuration.invoke(responseReader)
}
