/*
 * Streams one file for a chat message and reports progress for that message. writeTo reads the
 * file in 2048-byte chunks, writes each chunk to the sink and posts an update to the main thread.
 * Each update turns the byte count into a whole percent, calling onComplete at 100 and onProgress
 * below it. The listener gets back the history and receiver the body was built with, so a caller
 * can tell which message an update belongs to.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.cybenex.chat.new_models.MessageHistory;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MessageUploadBody extends RequestBody
{
    public ResultReceiver receiver;
    public MessageHistory history;
    public File file;
    public MessageUploadListener mListener;

    public interface MessageUploadListener
    {
        public void onStart();
        public void onComplete(MessageHistory history, ResultReceiver receiver);
        public void onProgress(MessageHistory history, ResultReceiver receiver,int progress);
        public void onError();
    }

    /**
     * Calls onStart at construction rather than when bytes are written, so the listener must be
     * non-null.
     */
    public MessageUploadBody(MessageHistory history, ResultReceiver receiver, File file, MessageUploadListener listener)
    {
        this.receiver = receiver;
        this.history = history;
        this.file = file;
        this.mListener = listener;
        mListener.onStart();
    }

    @Override
    public long contentLength() throws IOException
    {
        return file.length();
    }

    @Override
    public MediaType contentType()
    {
        return MediaType.parse("*/*");
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException
    {
        long fileLength = file.length();
        byte[] buffer = new byte[2048];
        FileInputStream in = new FileInputStream(file);

        try {
            Handler handler = new Handler(Looper.getMainLooper());
            // The count is local to writeTo, so a second call starts again from zero.
            long uploaded = 0;
            int read;
            // With an empty file the first read returns -1, so no update is posted and the
            // listener hears only onStart.
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                // Each update carries the running total at the time it is posted, because it runs
                // later on the main thread.
                handler.post(new MessageProgressRunnable(uploaded, fileLength));
            }
        } finally {
            in.close();
        }

    }

    private class MessageProgressRunnable implements Runnable
    {
        public long current;
        public long total;

        public MessageProgressRunnable(long current, long total)
        {
            this.current = current;
            this.total = total;
        }

        @Override
        public void run()
        {
           try
           {
               // integer division throws ArithmeticException for an empty file
               final int percent = (int) (current * 100 / total);
               // Example: 1024 of 4096 bytes gives 102400 / 4096 = 25. Integer division floors, so
               // 100 is reached only when current equals total, at the last chunk; onComplete
               // means every byte reached the sink, not that the server answered.
               if(percent == 100){
                   mListener.onComplete(history, receiver);
               }else {
                   mListener.onProgress(history, receiver, percent);
               }
           }catch (ArithmeticException e){
               mListener.onError();
               e.printStackTrace();

           }
        }
    }
}
