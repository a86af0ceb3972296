package com.dravono.apps.android.coreapi

import preconditions.o
import kotlin.jvm.internal.Lambda

/**
 * Stateless singleton used as the nested object reader for the basic info person interface field.
 */
internal object MeetingsWithUserQuery_BasicInfo_Companion_invoke_1_asCore_PublicPersonInterface_1 :
    Lambda<MeetingsWithUserQuery.AsCore_PublicPersonInterface>(1),
    Function1<o, MeetingsWithUserQuery.AsCore_PublicPersonInterface> {
  /**
   * Parses the person interface variant from the reader scoped to that nested object.
   */
  public override fun invoke(reader: o): MeetingsWithUserQuery.AsCore_PublicPersonInterface =
      MeetingsWithUserQuery.AsCore_PublicPersonInterface.invoke(reader)
}
