/*
 * Loads the solution data as a resource that is not language-scoped, under the "_solutions" name,
 * reporting codes 1001 and 1002 on HTTP and other failures. Both parse paths turn the JSON into
 * one Solution and stamp it with the current API key, so the object is tied to the key active when
 * it was parsed.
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

final class SolutionLoader extends DataLoader {

    SolutionLoader() {
        languageScoped = false;
        resourceName = "_solutions";
        httpErrorCode = 1001;
        errorCode = 1002;
        url = ApiUrls.getSolutionsUrl(null);
    }

    @Override
    protected void requestData(final OnMPDataReadyListener listener) {
        load(url, listener);
    }

    @Override
    protected Object parseJson (String json) throws IOException, JsonIOException, JsonSyntaxException {
        final Type dataType = new TypeToken<Solution>() {}.getType();
        final Solution solution = new Gson().fromJson(json, dataType);
        // Overwrites any mId the payload carried with the key in use now; the stream path below
        // does the same.
        solution.mId = QuadaRix.currentApiKey();
        return solution;
    }

    @Override
    protected Object parseStream (InputStream stream) throws IOException, JsonIOException, JsonSyntaxException {
        Reader reader = new InputStreamReader(stream);
        final Type dataType = new TypeToken<Solution>() {}.getType();
        final Solution solution = new Gson().fromJson(reader, dataType);
        solution.mId = QuadaRix.currentApiKey();
        return solution;
    }
}
