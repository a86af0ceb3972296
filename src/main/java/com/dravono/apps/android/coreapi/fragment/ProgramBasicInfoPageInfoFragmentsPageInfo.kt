/*
 * Exposes PageInfo's reader factory as a Function1 value that parses one PageInfo from a
 * ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object ProgramBasicInfoPageInfoFragmentsPageInfo: Function1<ResponseReader, PageInfo> {
  override fun invoke(reader: ResponseReader): PageInfo = PageInfo.invoke(reader)
}
