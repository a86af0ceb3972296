package upload;

import com.google.gson.JsonParser;
import com.dravono.apps.legacy.bo.UploadImageResponse;

import java.io.File;
import java.io.IOException;

import api.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads one image file to the media service as soon as it is built, and hands the uploaded
 * file's description (its URL) or the failed status code to the callback. A failure without an
 * answer from the server gives the code 0.
 */
public class ImageUploader {

    public interface UploadCallback {
        void onSuccess(int statusCode, UploadImageResponse response);

        void onError(int statusCode);
    }

    public ImageUploader(File file, UploadCallback callback) {
        RequestBody content = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), content);
        ApiClient.getService().uploadImage(part).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.onError(response.code());
                    return;
                }
                try {
                    callback.onSuccess(response.code(),
                            new UploadImageResponse(JsonParser.parseString(body.string()).getAsJsonObject()));
                } catch (IOException | RuntimeException e) {
                    callback.onError(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onError(0);
            }
        });
    }
}
