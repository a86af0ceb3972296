/*
 * Decodes a GraphQL date-time scalar by parsing its string form. Encodes by writing the ISO offset
 * form, such as 2020-01-01T10:00+01:00, which drops any region id.
 */
package api.graphql

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import org.threeten.bp.ZonedDateTime

class OffsetDateTimeAdapter : CustomTypeAdapter<ZonedDateTime> {

    override fun decode(value: CustomTypeValue<*>): ZonedDateTime {
        return "${value.value}".parseOffsetDateTime()
    }

    override fun encode(value: ZonedDateTime): CustomTypeValue<*> {
        return CustomTypeValue.GraphQLString(value.toOffsetDateTime().toString())
    }
}
