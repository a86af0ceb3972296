/*
 * Fetches the category list through DataLoader's memory, file and remote flow, parsing a JSON
 * array into a CategoryCollection. The constructor sets the fields DataLoader reads; parseJson
 * handles response bodies and parseStream handles cached files.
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
 * Data loader for category data.
 */
final class CategoryDataLoader extends DataLoader<CategoryCollection>
{
    CategoryDataLoader()
    {
        super();
        // Memory cache entries are keyed by QuadaRix.resolveCurrentDataKey() rather than
        // currentDataKey().
        languageScoped = true;
        resourceName = "_categories_";
        // httpErrorCode is delivered when a request fails with no data in the memory cache, or
        // when the body is malformed; errorCode is delivered when there is neither a cached file
        // nor a connection.
        httpErrorCode = 1011;
        errorCode = 1012;
        // Get the url for the category requests.
        url = ApiUrls.getCategoriesUrl(null, null);
    }// End of CategoryDataLoader().

    @Override
    protected final void requestData(OnMPDataReadyListener<CategoryCollection> listener)
    {
        load(url, listener);
    }// End of requestData().

    @Override
    protected final CategoryCollection parseJson(final String json) throws IOException, JsonIOException, JsonSyntaxException
    {
        Gson gson = new Gson();
        java.util.ArrayList<Category> categories = gson.fromJson(json, new TypeToken<java.util.ArrayList<Category>>() {}.getType());
        CategoryCollection data = null;
        // Gson returns null for empty input, so data stays null and fetchRemote skips caching it.
        if (categories != null)
        {
            data = new CategoryCollection(categories);
        }// End of if.
        return(data);
    }// End of parseJson().

    @Override
    protected final CategoryCollection parseStream(final InputStream is) throws IOException, JsonIOException, JsonSyntaxException
    {
        Gson gson = new Gson();
        java.util.ArrayList<Category> categories = gson.fromJson(new InputStreamReader(is), new TypeToken<java.util.ArrayList<Category>>() {}.getType());
        CategoryCollection data = null;
        // A null result makes loadFromDisk delete the cached file.
        if (categories != null)
        {
            data = new CategoryCollection(categories);
        }// End of if.
        return(data);
    }// End of parseStream().

}// End of class.
