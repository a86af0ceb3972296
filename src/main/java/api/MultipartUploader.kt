/*
 * Sends multipart POST requests carrying string form fields plus one part named "file", through a
 * Retrofit service built once per instance. Both public upload methods wrap their payload in a
 * RequestBody and pass it to the shared private builder. The builder turns each field into a
 * form-typed part and returns the Completable from postToUrl, with the target given as a path.
 */
package api

import android.net.Uri
import app.network2.UrlPostApi
import com.google.gson.Gson
import config.Config
import io.reactivex.rxjava3.core.Completable
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

class MultipartUploader(
  config: Config,
  gson: Gson,
  networkLogger: Interceptor
) {
  /**
   * Built at construction from the config's base URL. Every call goes through an OkHttp client
   * carrying networkLogger, with Gson conversion and the RxJava3 adapter so that methods can
   * return Completable.
   */
  private val api : UrlPostApi = Retrofit.Builder()
    .apply {
      baseUrl(config.apiBaseUrl)
      client(OkHttpClient.Builder().addInterceptor(networkLogger).build())
      addConverterFactory(GsonConverterFactory.create(gson))
      addCallAdapterFactory(RxJava3CallAdapterFactory.create())
    }
    .build()
    .create(UrlPostApi::class.java)

  private fun buildMultipartCall(
    formData: HashMap<String, String>,
    filename: String?,
    fileRequest: RequestBody,
    path: String
  ) : Completable {
    val requestBodyData = HashMap<String, RequestBody>()
    // Each string value becomes a form-typed body under the same key. The file is added
    // separately, not through this map.
    formData.forEach { data ->
      requestBodyData[data.key] = data.value.toRequestBody(MultipartBody.FORM)
    }
    return api.postToUrl(
      parts = requestBodyData,
      file = MultipartBody.Part.createFormData("file", filename, fileRequest),
      url = path
    )
  }
  
  fun uploadBytes(
    fields: HashMap<String, String>,
    mimeType: String,
    bytes: ByteArray,
    path: String
  ) : Completable {
    return buildMultipartCall(
      formData = fields,
      filename = null,
      fileRequest = bytes.toRequestBody(mimeType.toMediaType()),
      path = path
    )
  }
  
  fun uploadFile(
    fields: HashMap<String, String>,
    uri: Uri,
    path: String
  ) : Completable {
    // Only the Uri's path component is used, so the Uri has to name a local file path.
    val file = File(uri.path)
    // The media type is always image/jpeg, whatever the file actually contains.
    val requestFile = file.asRequestBody("image/jpeg".toMediaType())
    return buildMultipartCall(
      formData = fields,
      filename = file.name,
      fileRequest = requestFile,
      path = path
    )
  }
}
