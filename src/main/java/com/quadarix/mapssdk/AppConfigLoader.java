/*
 * Loads the app configuration through the shared DataLoader flow: the constructor sets the
 * resource name, language scoping, both error codes and the URL, and requestData passes that URL
 * and the caller's listener to load. Both parse hooks turn the reply into an AppConfig with Gson.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Fetches the current App Configuration and initiates async loading of the file.
 */
final class AppConfigLoader extends DataLoader {

    AppConfigLoader() {
        super();

        resourceName = "_appconfig_";
        languageScoped = true;

        errorCode = 1003;
        httpErrorCode = 1004;

        url = ApiUrls.getAppConfigUrl(null, null);
    }

    @Override
    protected final void requestData(OnMPDataReadyListener dataReadyListener) {
        load(url, dataReadyListener);
    }

    @Override
    protected final Object parseJson(String ret) throws IOException, JsonIOException, JsonSyntaxException {
        return new Gson().fromJson( ret, new TypeToken<AppConfig>() {}.getType() );
    }

    /**
     * The InputStreamReader is built without a charset, so the stream is decoded with the platform
     * default charset.
     */
    @Override
    protected final Object parseStream(InputStream is) throws IOException, JsonIOException, JsonSyntaxException {
        AppConfig ac = new Gson().fromJson( new InputStreamReader(is), new TypeToken<AppConfig>() {}.getType() );

        return ac;
    }
}
