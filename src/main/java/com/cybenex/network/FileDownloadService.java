/*
 * Downloads a file from a URL to a local path on a background work queue and, when asked, unzips
 * it, reporting each stage back to the caller. A caller builds a DownloadRequest, wraps it with a
 * listener through FileDownloader.create and calls start, which puts the receiver and the request
 * into an intent and enqueues it. onHandleWork then reads both extras and streams the body to the
 * file. It optionally extracts and deletes the archive, and sends started, progress, completed or
 * failed bundles through the ResultReceiver. FileDownloader decodes those bundles on the main
 * thread and calls the matching DownloadListener method.
 */
package com.cybenex.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import app.api.DownloadRequestCreator;

import com.cybenex.util.Utilities;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Helper class for downloading file from network and optionally unzip to a location/
 */

public class FileDownloadService extends JobIntentService {

    /**
     * Result codes for the receiver: STATUS_OK carries the started, progress and completed
     * bundles, told apart by key, and STATUS_FAILED carries only the failure bundle.
     */
    public static int STATUS_OK = 100;
    public static int STATUS_FAILED = 200;

    public static boolean isOnline(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkConnected(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected or connecting,
        // available and connected; no active network gives false.
        return info != null && info.isConnectedOrConnecting() &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Each send method builds a new Bundle holding one key, which is the key onReceiveResult looks
     * for.
     */
    public void sendStarted(ResultReceiver receiver) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("download_started", true);
        receiver.send(STATUS_OK, bundle);
    }

    public void sendProgress(int progress, ResultReceiver receiver) {
        final Bundle bundle = new Bundle();
        bundle.putInt("download_progress", progress);
        receiver.send(STATUS_OK, bundle);
    }

    public void sendCompleted(ResultReceiver receiver) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("download_completed", true);
        receiver.send(STATUS_OK, bundle);
    }

    public void sendFailed(ResultReceiver receiver) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("download_failed", true);
        receiver.send(STATUS_FAILED, bundle);
    }

    @Override
    public void onHandleWork(Intent intent) {
        // JobIntentService calls onHandleWork off the main thread, so the blocking network and
        // file work below never runs on the UI thread.
        onHandleIntent(intent);
    }

    public void onHandleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without both extras the work ends silently: no receiver is known, so the listener hears
        // nothing, not even a failure.
        if (bundle == null || !bundle.containsKey("downloader_receiver") ||
                !bundle.containsKey("download_details")) {
            return;
        }

        ResultReceiver receiver = bundle.getParcelable("downloader_receiver");
        DownloadRequest request = bundle.getParcelable("download_details");

        try {
            // This connection is used only to read the content length; the bytes themselves come
            // from a second request through url.openStream below.
            URL url = new URL(request.getUrl());
            URLConnection connection = url.openConnection();
            connection.connect();
            // getContentLength returns -1 when the server gives no length; progress is then not
            // reported.
            final int fileLength = connection.getContentLength();
            Utilities.d("FileDownloaderService", "Length of file: " + fileLength);
            // Started is sent only after the connection succeeds, so an unreachable URL produces a
            // failed event with no started event before it.
            sendStarted(receiver);

            // download the file
            final InputStream in = new BufferedInputStream(url.openStream());
            final String filePath = request.getFilePath();
            // FileOutputStream replaces any file already at filePath.
            OutputStream output = new FileOutputStream(filePath);

            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = in.read(data)) != -1) {
                total += count;
                // Percent done from bytes read: 512 of 2048 bytes gives 25. A progress event is
                // sent for every 1024-byte read when the length is known.
                if (fileLength > 0) {
                    // total is a long, so total * 100 does not overflow for files larger than
                    // about 21 MB, as int arithmetic would.
                    final int progress = (int) (total * 100 / fileLength);
                    sendProgress(progress, receiver);
                }
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            in.close();

            if (request.shouldExtract()) {
                String extractDir = request.getExtractDir();
                if (extractDir == null) {
                    // With no extract directory set, the archive's own folder is used:
                    // a/b/pack.zip extracts into a/b.
                    extractDir = new File(filePath).getParentFile().getAbsolutePath();
                }
                // unzip logs and swallows its own errors, so a corrupt archive still leads to the
                // completed event below.
                unzip(filePath, extractDir);
            }
            sendCompleted(receiver);

            // An extracted archive is deleted only after extraction and the completed event have
            // been sent; a plain download is kept.
            if (request.shouldExtract() && request.shouldDeleteSource()) {
                new File(filePath).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendFailed(receiver);
        }
    }

    /**
     * Creates the directory with any missing parents; a failed mkdirs throws, which unzip catches,
     * stopping the remaining entries.
     */
    public final void ensureDirectory(File dir) {
        if (!dir.exists()) {
            Utilities.e("ZIP E", "Creating dir " + dir.getName());
            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }
    }

    public final void extractEntry(ZipFile zipFile, ZipEntry entry, String targetDirectory) throws
            IOException {
        // Skip entries whose path would lead outside the target directory
        String targetRoot = new File(targetDirectory).getCanonicalPath() + File.separator;
        if (!new File(targetDirectory, entry.getName()).getCanonicalPath().startsWith(targetRoot)) {
            return;
        }
        if (entry.isDirectory()) {
            ensureDirectory(new File(targetDirectory, entry.getName()));
        } else {
            File target = new File(targetDirectory, entry.getName());
            // Zip files need not list a file's folders as separate entries, so the parent
            // directory is created on demand.
            if (!target.getParentFile().exists()) {
                ensureDirectory(target.getParentFile());
            }
            Utilities.v("ZIP E", "Extracting: " + entry);
            InputStream inputStream = zipFile.getInputStream(entry);
            BufferedInputStream is = new BufferedInputStream(inputStream);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(target));
            try {
                int ch;
                // Copies one byte per call, relying on the buffered streams to batch the
                // underlying reads and writes.
                while ((ch = is.read()) != -1) {
                    bos.write(ch);
                }
            } finally {
                bos.close();
                is.close();
            }
        }
    }

    /**
     * Extracts entries in the order the archive lists them; the first exception stops the loop, is
     * logged and is not rethrown.
     */
    public final void unzip(String path, String targetDirectory) throws Exception {
        File file = new File(path);
        try {
            ZipFile zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> e = zipFile.entries();

            while (e.hasMoreElements()) {
                ZipEntry entry = e.nextElement();
                extractEntry(zipFile, entry, targetDirectory);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static void enqueueDownload(Context context, Intent intent) {
        // All downloads for this service share job id 68; JobIntentService requires the same id
        // every time work is enqueued for one service class.
        JobIntentService.enqueueWork(context,
                FileDownloadService.class, 68, intent);
    }

    public interface DownloadListener {
        /**
         * Download process started
         */
        void onStarted();

        /**
         * Download process progress
         * @param progress 0 to 100
         */
        void onProgress(int progress);

        /**
         * Download process completed
         * @param directory where the file was extracted
         */
        void onCompleted(String directory);

        /**
         * Download process failed
         */
        void onFailed();
    }

    /**
     * ResultReceiver that turns the service's result bundles into DownloadListener calls. It is
     * itself put into the work intent, and because create binds it to a main-looper Handler,
     * onReceiveResult runs on the main thread.
     */
    public static class FileDownloader extends ResultReceiver {

        public DownloadListener listener;
        public DownloadRequest request;

        public FileDownloader(Handler handler) {
            super(handler);
        }

        public static FileDownloader create(DownloadRequest request, DownloadListener listener) {
            final FileDownloader downloader = new FileDownloader(new Handler(Looper.getMainLooper()));
            downloader.request = request;
            downloader.listener = listener;
            return downloader;
        }

        /**
         * When offline nothing is enqueued and no listener method is called, so callers that need
         * a failure signal must check isOnline themselves.
         */
        public void start(Context context) {
            if (FileDownloadService.isOnline(context)) {
                Intent intent = new Intent(context, FileDownloadService.class);
                intent.putExtra("downloader_receiver", this);
                intent.putExtra("download_details", request);
                FileDownloadService.enqueueDownload(context, intent);
            }
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // A listener left null drops every event.
            if (listener == null)
                return;

            if (resultCode == STATUS_OK) {
                // Keys are tested in the order started, completed, progress; each bundle from the
                // service holds only one of them.
                if (resultData.containsKey("download_started")
                        && resultData.getBoolean("download_started")) {
                    listener.onStarted();
                } else if (resultData.containsKey("download_completed")
                        && resultData.getBoolean("download_completed")) {
                    // Passes the request's own extractDir field, which stays null when the caller
                    // never set one, even though the service then extracted next to the file.
                    final String dir = DownloadRequest.getExtractDirOf(request);
                    listener.onCompleted(dir);
                } else if (resultData.containsKey("download_progress")) {
                    final int progress = resultData.getInt("download_progress");
                    listener.onProgress(progress);
                }
            } else if (resultCode == STATUS_FAILED) {
                listener.onFailed();
            }
        }
    }

    /**
     * Download settings passed to the service through the intent; extraction defaults to off and
     * source deletion after extraction to on.
     */
    public static class DownloadRequest implements Parcelable {

        public String url;
        public String filePath;
        public String extractDir;
        public boolean extract;
        /**
         * Source deletion applies only when extract is also true; see the check after
         * sendCompleted.
         */
        public boolean deleteSource = true;

        /**
         * Create a downloadRequest object
         * @param url link for your resource
         * @param filePath local destination
         */
        public DownloadRequest(String url, String filePath) {
            this.url = url;
            this.filePath = filePath;
            this.extract = extract;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getUrl() {
            return url;
        }

        public String getExtractDir() {
            return extractDir;
        }

        public boolean shouldDeleteSource() {
            return deleteSource;
        }

        public boolean shouldExtract() {
            return extract;
        }

        public static String getExtractDirOf(DownloadRequest request) {
            return request.extractDir;
        }

        /**
         * A file at path "{filePath}" will be created, if that denotes a zip file and extraction
         * is enabled using {@link #setExtract(boolean)}, then extract from that specified path.
         * By default, the path will be the folder containing the zip of your provided {@param filePath}
         * @param extractDir folder to extract into
         */
        public void setExtractDir(String extractDir) {
            this.extractDir = extractDir;
        }

        /**
         * Whether to remove the zip after extraction (only if {@link #extract} = true)
         *
         * @param deleteSource {@code true} by default
         */
        public void setDeleteSource(boolean deleteSource) {
            this.deleteSource = deleteSource;
        }

        /**
         * Whether to extract the zip
         * @param extract {@code false} by default
         */
        public void setExtract(boolean extract) {
            this.extract = extract;
        }

        public static final Creator<DownloadRequest> CREATOR = new DownloadRequestCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel layout is extract, url, filePath, extractDir, deleteSource; the Parcel
            // constructor reads in exactly this order, so both must change together.
            dest.writeByte((byte) (this.extract ? 1 : 0));
            dest.writeString(this.url);
            dest.writeString(this.filePath);
            dest.writeString(this.extractDir);
            dest.writeByte((byte) (this.deleteSource ? 1 : 0));
        }

        public DownloadRequest(Parcel source) {
            this.extract = source.readByte() != 0;
            this.url = source.readString();
            this.filePath = source.readString();
            this.extractDir = source.readString();
            this.deleteSource = source.readByte() != 0;
        }
    }
}
