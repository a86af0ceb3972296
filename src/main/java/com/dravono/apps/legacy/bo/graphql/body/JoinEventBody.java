package com.dravono.apps.legacy.bo.graphql.body;

import java.util.Collections;

/**
 * Request body joining an event with its code, nested as data.variables.code.
 */
public class JoinEventBody extends GenericBody {

    public JoinEventBody(String code) {
        super(Collections.<String, Object>singletonMap("code", code));
    }
}
