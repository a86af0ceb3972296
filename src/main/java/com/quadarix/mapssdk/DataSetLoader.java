package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Data loader for data set data.
 */
final class DataSetLoader extends DataLoader<DataSet>
{
    /**
     * Uses the base default codes 10 and 11. The URL is built from the API key at construction, so
     * a key changed later needs a new loader.
     */
    DataSetLoader()
    {
        super();

        resourceName = "_dataset_";
        languageScoped = true;
        httpErrorCode = 10;
        errorCode = 11;

        // Get the url for the data set requests.
        url = ApiUrls.getSyncDatasetUrl(QuadaRix.getAPIKey());
    }// End of DataSetLoader().

    @Override
    protected final void requestData(OnMPDataReadyListener<DataSet> listener)
    {
        load(url, listener);

    }// End of requestData().

    @Override
    protected final DataSet parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException
    {
        Gson gson = new Gson();
        // Gson returns null for empty input or a JSON null, and DataLoader treats that as no data.
        DataSet ds = gson.fromJson(json, new TypeToken<DataSet>() {}.getType());
        return(ds);
    }// End of parseJson().

    @Override
    protected final DataSet parseStream(final InputStream is) throws IOException, JsonIOException, JsonSyntaxException
    {
        Gson gson = new Gson();
        DataSet ds = gson.fromJson(new InputStreamReader(is), new TypeToken<DataSet>() {}.getType());
        return(ds);
    }// End of parseStream().

}// End of class.
