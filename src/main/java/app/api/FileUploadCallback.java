package app.api;

import com.cybenex.chat.new_models.ChatMediaResult;
import com.cybenex.util.Utilities;

import app.error.ApiException;
import app.error.ErrorType;
import app.model3.UploadType;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates callback for file upload.
 */
public class FileUploadCallback implements Callback<ResponseBody> {

    public final FileUploader fileUploader;

    public FileUploadCallback(FileUploader fileUploader) {
        this.fileUploader = fileUploader;
    }

    /**
     * Success handler called once the server answers, whatever the status code.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        try {

            // Any 2xx counts as success; a missing body is passed on as an empty string.
            if (response.isSuccessful()) {

                // response.body().string() reads the body once; it cannot be read a second time.
                ResponseBody body = response.body();
                FileUploader.getListener(fileUploader).onSuccess(body != null ? body.string() : "");

            } else if (FileUploader.getUploadType(fileUploader) == UploadType.CHAT_MESSAGE
                    && response.errorBody() != null) {

                // Chat message uploads read the server's message from the error body; other
                // failures report the HTTP status message below.
                // The error body is parsed as ChatMediaResult to pull out the server's
                // message.
                ChatMediaResult result = GsonHolder.getGson().fromJson(response.errorBody().string(), ChatMediaResult.class);
                // A read or parse exception is caught below and passed to the listener.
                ApiException exception = new ApiException(result != null ? result.getErrorMessage() : response.message(), ErrorType.ERROR_NONE);
                FileUploader.getListener(fileUploader).onError(exception);
            } else {
                FileUploader.getListener(fileUploader).onError(new ApiException(response.message(), ErrorType.ERROR_NONE));
            }

        } catch (Exception e) {
            Utilities.Log(e);
            FileUploader.getListener(fileUploader).onError(e);
        }

    }

    /**
     * Called on network or transport failure; the throwable goes to the listener unchanged, for
     * every upload type.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Utilities.e("FileUploader", "onFailure");
        FileUploader.getListener(fileUploader).onError(t);
    }
}
