/*
 * Loads the app's user roles as a language-scoped resource named "_userroles_", reporting codes
 * 1038 and 1039 on HTTP and other failures. Both parse methods decode a JSON array into a List of
 * UserRole and return it as is, with no key stamping or wrapping.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;

final class UserRolesLoader extends DataLoader {

    UserRolesLoader() {
        languageScoped = true;
        resourceName = "_userroles_";
        httpErrorCode = 1038;
        errorCode = 1039;
        url = ApiUrls.getAppUserRolesUrl(null, null);
    }

    @Override
    protected void requestData(final OnMPDataReadyListener listener) {
        load(url, listener);
    }

    @Override
    protected Object parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException {
        final Type dataType = new TypeToken<List<UserRole>>() {}.getType();
        // Yields a List of UserRole, or null when the JSON is empty.
        return new Gson().fromJson(json, dataType);
    }

    @Override
    protected Object parseStream(InputStream stream) throws IOException, JsonIOException, JsonSyntaxException {
        Reader reader = new InputStreamReader(stream);
        final Type dataType = new TypeToken<List<UserRole>>() {}.getType();
        // Unlike parseJson, this decodes straight from the stream, so the payload is never held as
        // one String.
        return new Gson().fromJson(reader, dataType);
    }
}
