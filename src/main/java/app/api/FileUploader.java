/*
 * Sends files to the server as a multipart upload and reports progress to an UploadCallback on the
 * main thread. startUpload stores the request settings, clears the parts and sums the file sizes,
 * then sendParts chooses the data and the ApiManager endpoint. When a message was set and the type
 * is CHAT_MESSAGE it uploads the message's attachment; otherwise it uploads the files list. Each
 * file is wrapped in a FileRequestBody that streams it and posts cumulative byte counts, which
 * FileProgressRunnable turns into callback calls. Counters and parts live in fields shared by
 * every upload on one instance.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.util.Utilities;

import app.model3.UploadType;
import app.helpers.AppUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUploader
{
    public UploadCallback listener;
    /**
     * Multipart parts for the current upload; startUpload clears them, and sendParts only appends.
     */
    public List<MultipartBody.Part> parts;
    public String module, location;
    public String fieldName = "";
    public Map<String, RequestBody> fields;
    /**
     * totalSize is the summed size of the files list, and bytesSent is the bytes written so far
     * across all files. startUpload zeroes totalSize and baseOffset, but bytesSent is not reset
     * there.
     */
    public long totalSize = 0, bytesSent = 0;
    public long baseOffset = 0;
    public ArrayList<String> files;
    /**
     * The field shares the enum's name, so UploadType.CHAT in this class reads a static constant
     * through the field; that works even while the field is null.
     */
    public UploadType UploadType;
    /**
     * When set and the type is CHAT_MESSAGE, sendParts uploads this message's attachment instead
     * of the files list.
     */
    public MessageHistory message;

    /**
     * onProgress receives a percent, or a raw byte count when module is the survey value; progress
     * calls arrive on the main thread.
     */
    public interface UploadCallback
    {
        void onSuccess(String url);
        void onProgress(int progress);
        void onError(Throwable e);
    }

    /**
     * Static accessors for a given uploader's listener and upload type.
     */
    public static UploadCallback getListener(FileUploader uploader)
    {
        return uploader.listener;
    }

    public static UploadType getUploadType(FileUploader uploader)
    {
        return uploader.UploadType;
    }

    public FileUploader()
    {
        parts = new ArrayList<>();
        fields = new HashMap<>();
        files = new ArrayList<>();
    }


    /**
     * Resets the progress counters and sums the size of every file first, so progress can be
     * measured against the whole upload rather than one file. Returns the call that was sent.
     */
    public final retrofit2.Call<ResponseBody> startUpload(UploadType uploadType, String module, String location, String fielName, ArrayList<String> files, UploadCallback listener) throws Exception
    {
        Utilities.e("survey_media", "uploadMultipleFile ");
        this.module = module;
        this.location = location;
        this.listener = listener;
        this.files = files;
        this.UploadType = uploadType;
        this.fieldName = fielName;

        baseOffset = 0;
        totalSize = 0;
        parts.clear();

        Utilities.e("FileSize", String.valueOf(files.size()));
        // Example: files of 3000 and 1000 bytes give totalSize 4000, which is the denominator for
        // every progress update.
        for (int i = 0; i < files.size(); i++)
        {
            totalSize = totalSize + AppUtils.getFileLength(files.get(i));
        }

        return sendParts();
    }

    /**
     * Parts accumulate in the shared list and are never cleared here, so calling this twice on one
     * instance sends the earlier parts again. Returns the call it enqueued, which cancel() stops.
     */
    public final retrofit2.Call<ResponseBody> sendParts() throws Exception
    {
        retrofit2.Call<ResponseBody> responseBodyCall = null;



        // The message path needs both a message and the CHAT_MESSAGE type; otherwise the files
        // list is sent.
        if(message!=null && UploadType == UploadType.CHAT_MESSAGE){


            // This local shadows the module field, so the field keeps its value and the survey
            // check in progress reporting never sees "video" or the other values set here.
            String module = null;
            // Video is decided from the attachment, before the message type is looked at; it sends
            // the file and its thumbnail as two parts.
            if(message.getAttachment().isVideo()){

                File fileFile = new File(message.getAttachment().getUrl());
                FileRequestBody fileBody = new FileRequestBody(fileFile);
                // The file name is URL-encoded as UTF-8 here, unlike in the files-list path.
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",  URLEncoder.encode(fileFile.getName(),"utf-8"),  fileBody);
                parts.add(filePart);


                File thumbnailFile = new File(message.getAttachment().getThumbnail());
                FileRequestBody thumbnailBody = new FileRequestBody(thumbnailFile);
                MultipartBody.Part thumbnailPart = MultipartBody.Part.createFormData("thumbnail",  URLEncoder.encode(thumbnailFile.getName(),"utf-8"),  thumbnailBody);
                parts.add(thumbnailPart);

                module="video";
                Utilities.e("file", message.getAttachment().getUrl());
                Utilities.e("thumbnail", message.getAttachment().getThumbnail());
            }else
            if(message.getType().equalsIgnoreCase("image")){
                module="image";
                File fileFile = new File(message.getAttachment().getUrl());
                FileRequestBody fileBody = new FileRequestBody(fileFile);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",  URLEncoder.encode(fileFile.getName(),"utf-8"),  fileBody);
                parts.add(filePart);

            }else
            if(message.getType().equalsIgnoreCase("audio")){
                module="audio";
                File fileFile = new File(message.getAttachment().getUrl());
                FileRequestBody fileBody = new FileRequestBody(fileFile);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",  URLEncoder.encode(fileFile.getName(),"utf-8"),  fileBody);
                parts.add(filePart);

            }else
            if(message.getType().equalsIgnoreCase("document")){
                module="document";
                File fileFile = new File(message.getAttachment().getUrl());
                FileRequestBody fileBody = new FileRequestBody(fileFile);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",  URLEncoder.encode(fileFile.getName(),"utf-8"),  fileBody);
                parts.add(filePart);
            }


            // If the type matched none of the branches, module is null and parts holds only what
            // was already in the list.
            responseBodyCall = ApiManager.getInstance().uploadFileWithName(parts, module);


        }else{
            // Empty paths are skipped, and each remaining file becomes a part named by fieldName.
            for (String filePath : files)
            {
                if (!TextUtils.isEmpty(filePath)) {
                    File fileFile = new File(filePath);
                    FileRequestBody fileBody = new FileRequestBody(fileFile);
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData(fieldName, fileFile.getName(), fileBody);
                    parts.add(filePart);
                }
            }

            // The module and location text fields only reach the server through uploadMultipart;
            // the CHAT and USER endpoints take parts alone.
            fields.put("module", createTextBody(module));
            fields.put("location", createTextBody(location));

            if(UploadType == UploadType.CHAT){

                responseBodyCall = ApiManager.getInstance().uploadFiles(parts);

            }else
            if (UploadType == UploadType.USER)
            {
                responseBodyCall = ApiManager.getInstance().uploadMedia(parts);
            }  else
            {
                responseBodyCall = ApiManager.getInstance().uploadMultipart(fields, parts);
            }

        }

        // Enqueued asynchronously; the outcome is handled by a FileUploadCallback that is given
        // this uploader.
        responseBodyCall.enqueue(new FileUploadCallback(this));
        return responseBodyCall;
    }

    public RequestBody createTextBody(String param)
    {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    public retrofit2.Call<ResponseBody> upload(UploadType uploadType, String module, String location, String fielName, ArrayList<String> files, UploadCallback listener) throws Exception
    {
        return startUpload(uploadType, module, location, fielName, files, listener);
    }

    /**
     * An inner, non-static class, so every chunk it writes updates the uploader's shared bytesSent
     * and reads its totalSize.
     */
    public class FileRequestBody extends RequestBody
    {
        public File mFile;

        public FileRequestBody(File file)
        {
            mFile = file;
        }

        @Override
        public MediaType contentType()
        {
            // An unknown extension gives a null media type, and OkHttp then writes that part
            // without a Content-Type header.
            String mimeType = getMimeType(mFile.toString());
            return mimeType != null ? MediaType.parse(mimeType) : null;
        }

        @Override
        public long contentLength() throws IOException
        {
            return mFile.length();
        }

        @Override
        public void writeTo(okio.BufferedSink sink) throws IOException
        {
            // Write data to the sink here
            long total = totalSize;
            // total is read once, before streaming starts, so a later change to totalSize does not
            // affect this file.
            byte[] buffer = new byte[2048];
            FileInputStream in = new FileInputStream(mFile);
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                    // bytes are counted across all files of this upload
                    bytesSent = bytesSent + read;
                    sink.write(buffer, 0, read);
                    // Posts a snapshot of the running count; the runnable executes later on the
                    // main thread, by which time more bytes may have gone out.
                    handler.post(new FileProgressRunnable(bytesSent, total));
                }
            } finally {
                in.close();
            }
        }
    }


    public String getMimeType(String url)
    {
        // Takes everything after the last dot; with no dot, lastIndexOf returns -1 and the whole
        // string is looked up. Example: "/sdcard/a.jpg" gives "jpg", which maps to "image/jpeg". A
        // name ending in a dot returns the empty string, and an unknown extension returns null.
        String extension = "";
        try {
            extension = url.substring(url.lastIndexOf('.') + 1);
            if (!TextUtils.isEmpty(extension))
                extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        } catch (Exception e) {
            Utilities.Log(e);
        }

        return extension;
    }

    /**
     * Turns one byte-count snapshot into a listener call on the main thread.
     */
    private class FileProgressRunnable implements Runnable
    {
        public long total;
        public long current;

        public FileProgressRunnable(long current, long total)
        {
            this.current = current;
            this.total = total;
        }

        @Override
        public void run()
        {
            // Example: 1000 of 4000 bytes gives 0.25 * 100 = 25.
            final int percent = (int) (((double) current / (double) total) * 100);

            long val = totalSize > 0 ? 100 * (baseOffset + current) / totalSize : 0;

            // survey uploads report the raw byte count instead of a percentage
            if (!TextUtils.isEmpty(module) && module.equalsIgnoreCase(UploadType.SURVEY.value())){
                listener.onProgress((int) current);
            }else {
                listener.onProgress(percent);
            }

        }
    }

    /**
     * Must be called before startUpload for the chat-message path to be taken.
     */
    public void setMessage(MessageHistory message) {
        this.message = message;
    }


}
