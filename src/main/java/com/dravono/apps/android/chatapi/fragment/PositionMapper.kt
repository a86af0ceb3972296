/*
 * ResponseFieldMapper for MessageFragment.Position; map adds no logic, so how a position is parsed
 * is decided by Position's invoke.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class PositionMapper : ResponseFieldMapper<MessageFragment.Position> {
    public override fun map(responseReader: ResponseReader): MessageFragment.Position = MessageFragment.Position.invoke(responseReader)
}
