/*
 * Queries Android's media store for audio files or for documents and turns each row that is kept
 * into an AudioFile or a DocFile inside a new AlbumFolder. Both readers share isLeftOut for the
 * size limit and the optional filters. The document reader first keeps only paths whose extension
 * isDocument allows. The queries run on the caller's thread; MediaLoadTask calls them from its
 * background step.
 */
package sdk.core.media.album.app.album.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import sdk.core.media.album.Callback;

import com.cybenex.hemediapicker.album.AlbumFolder;
import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.DocFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Reads the device's audio files or documents from the media store into one folder. A file whose
 * id, path or size a filter accepts is left out unless filterVisible is set; a file larger than
 * fileSizeLimit megabytes (when above 0) is always left out.
 */
public class MediaLoadCallback {

    /**
     * Compared against extensionOf's output, which is lower-cased, so entries must be lower case
     * and without the dot.
     */
    public static final List<String> DOC_EXTENSIONS = Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "csv", "rtf");

    public final Context context;
    public final Callback<Long> idFilter;
    public final Callback<String> pathFilter;
    public final Callback<Long> sizeFilter;
    public final boolean filterVisible;
    public final double fileSizeLimit;
    public final boolean allowGif;
    public final boolean allowZip;

    public MediaLoadCallback(Context context, Callback<Long> idFilter, Callback<String> pathFilter, Callback<Long> sizeFilter, boolean filterVisible, double fileSizeLimit) {
        // Leaves gif and zip files out of the document list.
        this(context, idFilter, pathFilter, sizeFilter, filterVisible, fileSizeLimit, false, false);
    }

    public MediaLoadCallback(Context context, Callback<Long> idFilter, Callback<String> pathFilter, Callback<Long> sizeFilter, boolean filterVisible, double fileSizeLimit, boolean allowGif, boolean allowZip) {
        this.context = context;
        this.idFilter = idFilter;
        this.pathFilter = pathFilter;
        this.sizeFilter = sizeFilter;
        this.filterVisible = filterVisible;
        this.fileSizeLimit = fileSizeLimit;
        this.allowGif = allowGif;
        this.allowZip = allowZip;
    }

    /**
     * The size limit is checked first and ignores filterVisible. With fileSizeLimit 2 the cutoff
     * is 2 × 1024 × 1024 = 2,097,152 bytes, so a 3,000,000-byte file is dropped even when filters
     * are only shown. Otherwise a file is dropped when any non-null filter accepts it. A null
     * filter drops nothing, and a limit of 0 or less means no size cutoff.
     */
    public boolean isLeftOut(long id, String path, long size) {
        if (fileSizeLimit > 0 && size > fileSizeLimit * 1024 * 1024) return true;
        if (filterVisible) return false;
        return (idFilter != null && idFilter.accept(id))
                || (pathFilter != null && pathFilter.accept(path))
                || (sizeFilter != null && sizeFilter.accept(size));
    }

    public AlbumFolder readAudioFiles() {
        AlbumFolder folder = new AlbumFolder();
        // The reads below use fixed indices into this array (0 is the id, 1 the path, 7 the size,
        // and so on), so reordering it means updating every getLong and getString.
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.SIZE};
        ContentResolver resolver = context.getContentResolver();
        // Rows arrive newest-added first, and the folder keeps that order.
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC");
        // query can return null; in that case the folder comes back empty.
        if (cursor == null) return folder;
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String path = cursor.getString(1);
                long size = cursor.getLong(7);
                // A row without a path is skipped before any filter sees it.
                if (path == null || isLeftOut(id, path, size)) continue;
                AudioFile file = new AudioFile();
                file.setDataPath(path);
                file.setTitle(cursor.getString(2));
                file.setAlbum(cursor.getString(3));
                file.setArtist(cursor.getString(4));
                file.setDuration(cursor.getLong(5));
                file.setDisplayName(cursor.getString(6));
                folder.addAudioFile(file);
            }
        } finally {
            // The finally block closes the cursor even when a read or a filter throws.
            cursor.close();
        }
        return folder;
    }

    public AlbumFolder readDocFiles() {
        AlbumFolder folder = new AlbumFolder();
        String[] columns = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.TITLE};
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), columns,
                null, null, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) return folder;
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String path = cursor.getString(1);
                long size = cursor.getLong(2);
                // The null path is tested first because extensionOf would fail on null. isDocument
                // comes before isLeftOut, so the filters only ever see documents.
                if (path == null || !isDocument(path) || isLeftOut(id, path, size)) continue;
                DocFile file = new DocFile();
                file.setPath(path);
                file.setSize(size);
                // DATE_MODIFIED is in seconds; multiplying by 1000 gives milliseconds, so 1,500
                // becomes 1,500,000.
                file.setDate(cursor.getLong(3) * 1000);
                // The title shown is the file name with its extension; the media store's own title
                // goes into the label.
                file.setTitle(new File(path).getName());
                file.setLabel(cursor.getString(4));
                // MimeTypeMap returns null for an extension it does not know.
                file.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionOf(path)));
                folder.addDocFile(file);
            }
        } finally {
            cursor.close();
        }
        return folder;
    }

    /**
     * With allowGif off, 'photo.gif' gives 'gif', which is not in DOC_EXTENSIONS, so it is not a
     * document; 'Report.PDF' gives 'pdf', so it is one.
     */
    public boolean isDocument(String path) {
        String extension = extensionOf(path);
        return DOC_EXTENSIONS.contains(extension)
                || (allowGif && extension.equals("gif"))
                || (allowZip && extension.equals("zip"));
    }

    /**
     * Takes the text after the last dot, lower-cased with Locale.ROOT so the result does not
     * depend on the device language: 'a.tar.GZ' gives 'gz', and a name with no dot gives an empty
     * string.
     */
    public static String extensionOf(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
