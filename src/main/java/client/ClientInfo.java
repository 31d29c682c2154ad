package client;

import java.util.Map;

import app.pairs.AttachmentInfo;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The object store API of the message backup: message attachments are downloaded from and
 * uploaded to absolute urls.
 */
public interface ClientInfo {

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url, @HeaderMap Map<String, String> headers);

    @POST
    Call<AttachmentInfo> upload(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody data);
}
