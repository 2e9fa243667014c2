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

            // Only an exact 200 with a body counts as success; other 2xx codes fall through to the
            // error branch.
            if (response.code() == 200 && response.body() != null) {

                // response.body().string() reads the body once; it cannot be read a second time.
                FileUploader.getListener(fileUploader).onSuccess(response.body().string());

            } else if (FileUploader.getUploadType(fileUploader) == UploadType.CHAT_MESSAGE) {

                // Only chat message uploads report an error here; for other upload types a non-200
                // response produces no listener call at all.
                if (response.errorBody() != null) {
                    // The error body is parsed as ChatMediaResult to pull out the server's
                    // message.
                    ChatMediaResult result = GsonHolder.getGson().fromJson(response.errorBody().string(), ChatMediaResult.class);
                    // The parse or listener exception is caught below and only logged.
                    ApiException exception = new ApiException(result.getErrorMessage(), ErrorType.ERROR_NONE);
                    FileUploader.getListener(fileUploader).onError(exception);
                }
            }

        } catch (Exception e) {
            Utilities.Log(e);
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
