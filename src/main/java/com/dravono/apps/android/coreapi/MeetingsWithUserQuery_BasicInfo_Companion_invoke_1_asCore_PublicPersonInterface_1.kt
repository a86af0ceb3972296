/*
 * Singleton one-argument function that parses the person interface variant by passing its reader
 * to AsCore_PublicPersonInterface.invoke, for callers that need a reader-taking lambda.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object MeetingsWithUserQuery_BasicInfo_Companion_invoke_1_asCore_PublicPersonInterface_1 :
    Lambda<MeetingsWithUserQuery.AsCore_PublicPersonInterface>(1),
    Function1<ResponseReader, MeetingsWithUserQuery.AsCore_PublicPersonInterface> {
  /**
   * Has no fields, so the single instance can be shared across reads.
   */
  public override fun invoke(reader: ResponseReader): MeetingsWithUserQuery.AsCore_PublicPersonInterface =
      MeetingsWithUserQuery.AsCore_PublicPersonInterface.invoke(reader)
}
