/*
 * Opens the app's media pickers and a share-to-chat flow, returning results through a
 * PickerCallback. Each open* method first calls resetConfig, then writes its arguments into the
 * public static fields, and then calls a start* or launch* method. Those launchers read the
 * statics at call time, build a request with a toolbar Widget and two listener objects that wrap
 * the callback, and start it. The useDefaultPicker flag sends each media type either to a request
 * from create() or to a reduced one from createLegacy(). Every setting lives in shared static
 * fields, so a later call overwrites an earlier one, and the fields that resetConfig skips carry
 * over between calls.
 */
package app.mediapicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import app.engage.album.api.ImageLoaderProvider;
import app.engage.album.api.request.AlbumRequest;
import app.engage.album.api.request.AudioLegacyRequest;
import app.engage.album.api.request.AudioPickerRequest;
import app.engage.album.api.request.DocumentLegacyRequest;
import app.engage.album.api.request.DocumentRequest;
import app.engage.album.api.request.GifLegacyRequest;
import app.engage.album.api.request.GifRequest;
import app.engage.album.api.request.ImageLegacyListRequest;
import app.engage.album.api.request.ImageLegacyRequest;
import app.engage.album.api.request.ImageListRequest;
import app.engage.album.api.request.ImageRequest;
import app.engage.album.api.request.RecorderRequest;
import app.engage.album.api.request.VideoLegacyRequest;
import app.engage.album.api.request.VideoRequest;
import app.album.task.MediaConverter;
import app.engage.album.api.task.share.convert.MediaConverterTask;
import app.engage.album.util.file.FilePathResolver;
import app.theme.ThemeUtils;

import com.cybenex.app.activities.SplashScreen;
import com.cybenex.base.ShareIntentData;
import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;
import com.cybenex.hemediapicker.album.app.album.AlbumActivity;
import com.cybenex.util.Utilities;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class MediaPickerLauncher {

    // ── Static config state ───────────────────────────────────────────────────

    public static int     selectionLimit       = 10;
    /**
     * resetConfig restores both limits: imageLimit to 3 and selectionLimit to 10. The default
     * image, video and image-video launchers read both, while the legacy image and video launchers
     * read only imageLimit.
     */
    public static int     imageLimit           = 3;
    /**
     * Goes to every image, video and album request as setEditable. resetConfig sets it back to
     * true, and the open* methods that take an editable flag then overwrite it.
     */
    public static boolean EDITABLE             = true;
    /**
     * dispatchPicker sets this for PICK_AUDIO (false) and PICK_AUDIO_WITH_RECORDER (true) before
     * routing. Both the default and legacy audio launchers read it, and resetConfig restores true.
     */
    public static boolean audioWithRecorder    = true;
    /**
     * resetConfig does not touch this flag, so it keeps its last value across calls.
     * openImageVideoPicker never sets it, and the chooser path through dispatchPicker reads
     * whatever an earlier open* call left.
     */
    public static boolean useDefaultPicker     = true;
    /**
     * resetConfig sets this back to false. showPreview and compressImages are not reset, so they
     * keep the value from the last openMediaPicker, openImagePicker, openImageVideoPicker or
     * openDocumentPicker call.
     */
    public static boolean showCamera;
    public static boolean showPreview;
    public static boolean compressImages;
    /**
     * None of the methods here assign showGallery, so it stays at the Java default of false unless
     * something outside this class sets it.
     */
    public static boolean showGallery;

    /**
     * resetConfig sets the title back to "", and no open* method assigns it. Every launcher passes
     * it to Widget.Builder.setTitle.
     */
    public static String toolbarTitle      = "";
    /**
     * Each launcher turns these three strings into ints with Color.parseColor. They must therefore
     * be in a form it accepts, such as "#1e88e5", or the launch throws IllegalArgumentException
     * before the request starts.
     */
    public static String toolbarColor      = "#1e88e5";
    public static String statusBarColor    = "#1e88e5";
    public static String toolbarTextColor  = "#FFFFFF";

    /**
     * Only openDocumentPicker assigns this, and resetConfig leaves it alone. Both document
     * launchers pass it as the per-file size cap.
     */
    public static double maxFileSizeMb = 100.0;

    /**
     * Only openMediaPicker assigns this static. launchAlbumPicker takes its own groupDetails
     * parameter, which hides the field, and passes that parameter straight to the request.
     */
    public static GroupDetails       groupDetails;
    /**
     * The preselection that the default image, image-video, video and GIF requests receive.
     * openMediaPicker replaces it with an empty list, openImageVideoPicker with the caller's list,
     * and launchAlbumPicker with a copy of its argument.
     */
    public static ArrayList<AlbumFile> albumFiles;
    /**
     * No method here assigns audioFiles, but launchAudioPicker still passes it as the
     * preselection.
     */
    public static ArrayList<AudioFile> audioFiles;
    /**
     * openMediaPicker resets this to an empty list, and openDocumentPicker uses the caller's list.
     * Only the default document launcher reads it.
     */
    public static ArrayList<DocFile>   documentFiles;

    /**
     * These fallbacks are used in three places: resetConfig restores them, applyToolbarColors uses
     * them when a key is missing or the lookup throws, and the share handlers use them when
     * reading theme colors fails.
     */
    public static String defaultToolbarColor   = "#1e88e5";
    public static String defaultStatusBarColor = "#1e88e5";

    // ── Enums ─────────────────────────────────────────────────────────────────

    public enum ViewMode  { LIST, GRID }
    public enum SortOrder { SORT_DATE, SORT_COMMENT, SORT_LIKE }
    public enum ShareType { EXTERNAL_SHARE, INTERNAL_SHARE }

    /** Kinds of media a picker can be opened for. */
    public enum MediaType {
        /**
         * dispatchPicker maps each constant to a launcher. The two audio constants reach the same
         * audio picker and differ only in the audioWithRecorder value they set first.
         */
        IMAGE, VIDEO, IMAGE_VIDEO, GIF,
        RECORDER, PICK_AUDIO, PICK_AUDIO_WITH_RECORDER, DOCUMENTS
    }

    /** Callback for all picker results */
    public interface PickerCallback<T> {
        /**
         * The listener wrappers passed to each request receive this callback.
         */
        void onPicked(MediaType type, ArrayList<T> files);
        void onError(String message);
    }

    // ── Chooser dialog ────────────────────────────────────────────────────────

    public static MediaTypeDialog chooserDialog;

    // ── Reset / config ────────────────────────────────────────────────────────

    /** Clears the selection shared with the album screen. */
    public static void clearAlbumSelection() {
        // Reads the list that AlbumActivity shares. After launchAlbumPicker runs, this is the
        // caller's preselected list itself.
        ArrayList<AlbumFile> selected = AlbumActivity.selectedAlbumFiles;
        // The guard skips the clear when no selection has been set (null) and when the list is
        // already empty.
        if (selected != null && !selected.isEmpty()) {
            AlbumActivity.selectedAlbumFiles.clear();
        }
    }

    /**
     * Restores only the limits, the editable, camera and recorder flags, the title and the three
     * colors. useDefaultPicker, showPreview, compressImages, showGallery, maxFileSizeMb,
     * groupDetails and the file lists keep their previous values.
     */
    public static void resetConfig() {
        imageLimit           = 3;
        selectionLimit       = 10;
        EDITABLE             = true;
        showCamera           = false;
        audioWithRecorder    = true;
        toolbarTitle         = "";
        // Colors go back to the default* fields rather than fixed literals, so changing
        // defaultToolbarColor also changes what a reset produces.
        toolbarColor         = defaultToolbarColor;
        statusBarColor       = defaultStatusBarColor;
        toolbarTextColor     = "#FFFFFF";
    }

    // ── Dispatch ──────────────────────────────────────────────────────────────

    public static void startPicker(Context context, MediaType type, PickerCallback callback) {
        // A direct alias of dispatchPicker. Unlike the open* methods, it applies no reset, so the
        // picker runs with whatever static state is current.
        dispatchPicker(context, type, callback);
    }

    /**
     * A null type makes the switch throw NullPointerException. Every constant has a case, so the
     * default branch only guards against constants added later.
     */
    public static void dispatchPicker(Context context, MediaType type, PickerCallback callback) {
        switch (type) {
            case IMAGE:                 startImagePicker(context, callback); break;
            case VIDEO:                 startVideoPicker(context, callback); break;
            case IMAGE_VIDEO:           startImageVideoPicker(context, callback); break;
            case GIF:                   startGifPicker(context, callback); break;
            // RECORDER skips the useDefaultPicker split and always uses the recorder request.
            case RECORDER:              startRecorder(context, callback); break;
            // audioWithRecorder is written to the shared static, so the value stays set for later
            // audio launches until resetConfig or another audio case changes it.
            case PICK_AUDIO:  audioWithRecorder = false; dispatchAudioPicker(context, callback); break;
            case PICK_AUDIO_WITH_RECORDER: audioWithRecorder = true; dispatchAudioPicker(context, callback); break;
            case DOCUMENTS:             startDocumentPicker(context, callback); break;
            default:                    break;
        }
    }

    // ── Public API entry points ───────────────────────────────────────────────

    public static void openMediaPicker(Activity activity, MediaType[] types,
                                       boolean useDefault, boolean editable,
                                       boolean showCam, GroupDetails groupDetails,
                                       boolean allowPreview, boolean compress,
                                       HashMap<String, String> config, PickerCallback cb) {
        // Reset has to come first because it overwrites the colors and flags. The assignments and
        // applyToolbarColors that follow then apply this call's choices on top of it.
        resetConfig();
        EDITABLE            = editable;
        showCamera          = showCam;

        // Runs after resetConfig so the config map's colors replace the restored defaults. If
        // config is null, the defaults remain.
        applyToolbarColors(config);

        useDefaultPicker    = useDefault;
        MediaPickerLauncher.groupDetails = groupDetails;
        showPreview         = allowPreview;
        compressImages      = compress;

        // Fresh empty lists mean a launch started from the chooser has no preselected album or
        // document files. audioFiles is not reset here.
        documentFiles = new ArrayList<>();
        albumFiles    = new ArrayList<>();

        // With more than one type this shows the chooser dialog, and with exactly one it
        // dispatches straight to that picker.
        showPickerChooser(activity, types, cb);
    }

    public static void openImagePicker(Activity activity, boolean useDefault, boolean editable,
                                       boolean showCam, boolean allowPreview,
                                       HashMap<String, String> config, PickerCallback cb) {
        // groupDetails is not set here, so the default and legacy image launchers send whatever
        // value an earlier openMediaPicker left.
        resetConfig();
        EDITABLE            = editable;
        showCamera          = showCam;
        applyToolbarColors(config);
        useDefaultPicker    = useDefault;
        showPreview         = allowPreview;
        // Goes through startImagePicker, so useDefaultPicker, set just above, chooses between the
        // list-request launcher and the legacy one.
        startImagePicker(activity, cb);
    }

    public static void openAudioPicker(Activity activity, boolean useDefault,
                                       HashMap<String, String> config, PickerCallback cb) {
        // Only the colors and the picker style are set. audioWithRecorder comes back as true from
        // resetConfig, so this path opens the audio picker with the recorder enabled.
        resetConfig();
        applyToolbarColors(config);
        useDefaultPicker = useDefault;
        dispatchAudioPicker(activity, cb);
    }

    public static void openVideoPicker(Activity activity, boolean useDefault, boolean editable,
                                       boolean showCam, HashMap<String, String> config,
                                       PickerCallback cb) {
        resetConfig();
        EDITABLE            = editable;
        showCamera          = showCam;
        applyToolbarColors(config);
        useDefaultPicker    = useDefault;
        // useDefaultPicker is set just above, so it decides between launchVideoPicker and
        // launchVideoPickerLegacy.
        startVideoPicker(activity, cb);
    }

    public static void openImageVideoPicker(Activity activity, boolean editable, boolean showCam,
                                            boolean allowPreview,
                                            ArrayList<AlbumFile> preselected,
                                            HashMap<String, String> config, PickerCallback cb) {
        resetConfig();
        EDITABLE            = editable;
        showCamera          = showCam;
        // The caller's list becomes the shared albumFiles and is handed to the request as the
        // preselection.
        albumFiles          = preselected;
        applyToolbarColors(config);
        showPreview         = allowPreview;
        // Calls the default launcher directly and ignores useDefaultPicker, so this entry point
        // never reaches the legacy image-video request.
        launchImageVideoPicker(activity, cb);
    }

    public static void openDocumentPicker(Activity activity, boolean useDefault, boolean allowPreview,
                                          boolean compress, ArrayList<DocFile> preselected,
                                          double maxSizeMb, HashMap<String, String> config,
                                          PickerCallback cb) {
        resetConfig();
        // The caller's list becomes documentFiles and is passed as the preselection to the default
        // document request. The legacy launcher does not read it.
        documentFiles       = preselected;
        applyToolbarColors(config);
        useDefaultPicker    = useDefault;
        // maxSizeMb is stored in the static and is not restored by later resets, so later document
        // launches reuse it until another openDocumentPicker call.
        maxFileSizeMb       = maxSizeMb;
        showPreview         = allowPreview;
        compressImages      = compress;
        startDocumentPicker(activity, cb);
    }

    // ── Sub-picker routing ────────────────────────────────────────────────────

    public static void dispatchAudioPicker(Context context, PickerCallback callback) {
        // Each start* method below follows the same rule: when useDefaultPicker is true it
        // launches the request from create(), which takes limits and preselection; when false it
        // launches the createLegacy() request, which takes fewer settings.
        if (useDefaultPicker) launchAudioPicker(context, callback);
        else                  launchAudioPickerLegacy(context, callback);
    }

    public static void startVideoPicker(Context context, PickerCallback callback) {
        if (useDefaultPicker) launchVideoPicker(context, callback);
        else                  launchVideoPickerLegacy(context, callback);
    }

    public static void startDocumentPicker(Context context, PickerCallback callback) {
        if (useDefaultPicker) launchDocumentPicker(context, callback);
        else                  launchDocumentPickerLegacy(context, callback);
    }

    public static void startImagePicker(Context context, PickerCallback callback) {
        if (useDefaultPicker) launchImagePicker(context, callback);
        else                  launchImagePickerLegacy(context, callback);
    }

    public static void startGifPicker(Context context, PickerCallback callback) {
        if (useDefaultPicker) launchGifPicker(context, callback);
        else                  launchGifPickerLegacy(context, callback);
    }

    public static void startImageVideoPicker(Context context, PickerCallback callback) {
        if (useDefaultPicker) launchImageVideoPicker(context, callback);
        else                  launchImageVideoPickerLegacy(context, callback);
    }

    // ── Default picker launchers ──────────────────────────────────────────────

    public static void launchAudioPicker(Context context, PickerCallback callback) {
        // Every setting is read from the statics at this moment, so the open* methods must assign
        // them before calling here. The request's configuration does not change if a static is
        // altered afterwards.
        AudioPickerRequest request = (AudioPickerRequest) ImageLoaderProvider.audioLoader(context).create();
        request.setWithRecorder(audioWithRecorder);
        request.setSelectionLimit(selectionLimit);
        // Preselects audioFiles. No method in this class fills that list.
        request.setSelected(audioFiles);
        // Every launcher repeats this Widget block: title plus three parsed colors. A color string
        // that Color.parseColor rejects stops the launch here, before the listeners are attached
        // or start() runs.
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        // The success and error listeners each wrap the same callback, so the caller receives
        // either onPicked or onError from this request.
        request.setSuccessListener(new AudioListHandler(callback));
        request.setErrorListener(new PathSelectionHandler(callback));
        request.start();
    }

    public static void launchDocumentPicker(Context context, PickerCallback callback) {
        DocumentRequest request = (DocumentRequest) ImageLoaderProvider.documentLoader(context).create();
        request.setShowCamera(showCamera);
        // Along with the image-list and video requests, the document request receives
        // groupDetails, which only openMediaPicker assigns.
        request.setGroupDetails(groupDetails);
        request.setSelectionLimit(selectionLimit);
        request.setShowPreview(showPreview);
        request.setCompressImages(compressImages);
        request.setSelected(documentFiles);
        // maxFileSizeMb defaults to 100.0 unless openDocumentPicker changed it.
        request.setMaxFileSizeMb(maxFileSizeMb);
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        request.setSuccessListener(new DocumentListHandler(callback));
        request.setErrorListener(new PathSelectionBasicHandler(callback));
        request.start();
    }

    public static void launchImageVideoPicker(Context context, PickerCallback callback) {
        // Uses the image loader. launchImagePicker uses the image-list loader instead and also
        // passes groupDetails, which this request does not receive.
        ImageRequest request = (ImageRequest) ImageLoaderProvider.imageLoader(context).create();
        request.setImageLimit(imageLimit);
        request.setShowCamera(showCamera);
        request.setEditable(EDITABLE);
        request.setShowPreview(showPreview);
        request.setShowGallery(showGallery);
        request.setSelectionLimit(selectionLimit);
        // albumFiles is whatever the last entry point stored: an empty list from openMediaPicker,
        // the caller's list from openImageVideoPicker, or a copy from launchAlbumPicker.
        request.setSelected(albumFiles);
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        request.setSuccessListener(new ImageVideoListDoneHandler(callback));
        request.setErrorListener(new PathSelectionDoneHandler(callback));
        request.start();
    }

    public static void launchGifPicker(Context context, PickerCallback callback) {
        GifRequest request = (GifRequest) ImageLoaderProvider.gifLoader(context).create();
        // The GIF request takes only the selection limit and the preselected albumFiles, with none
        // of the camera, edit or preview flags.
        request.setSelectionLimit(selectionLimit);
        request.setSelected(albumFiles);
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        request.setSuccessListener(new GifListResultForwarder(callback));
        request.setErrorListener(new StringResultForwarderC(callback));
        request.start();
    }

    public static void launchImagePicker(Context context, PickerCallback callback) {
        ImageListRequest request = (ImageListRequest) ImageLoaderProvider.imageListLoader(context).create();
        // Receives the full set of image options, including groupDetails and both limits. The
        // legacy counterpart drops the selection limit and the preselection.
        request.setImageLimit(imageLimit);
        request.setShowCamera(showCamera);
        request.setGroupDetails(groupDetails);
        request.setEditable(EDITABLE);
        request.setShowPreview(showPreview);
        request.setShowGallery(showGallery);
        request.setSelectionLimit(selectionLimit);
        request.setSelected(albumFiles);
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        request.setSuccessListener(new ImageListResultForwarder(callback));
        request.setErrorListener(new StringResultForwarder(callback));
        request.start();
    }

    public static void launchVideoPicker(Context context, PickerCallback callback) {
        // Unlike the image requests, the video request receives no showPreview setting.
        VideoRequest request = (VideoRequest) ImageLoaderProvider.videoLoader(context).create();
        request.setImageLimit(imageLimit);
        request.setShowCamera(showCamera);
        request.setGroupDetails(groupDetails);
        request.setEditable(EDITABLE);
        request.setShowGallery(showGallery);
        request.setSelectionLimit(selectionLimit);
        request.setSelected(albumFiles);
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        request.setSuccessListener(new VideoListClearingHandler(callback));
        request.setErrorListener(new PathSelectionFinishHandler(callback));
        request.start();
    }

    public static void startRecorder(Context context, PickerCallback callback) {
        // The recorder request takes only the Widget styling and listeners, with no limits or
        // preselection.
        RecorderRequest request = (RecorderRequest) ImageLoaderProvider.recorderLoader(context);
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        request.setSuccessListener(new RecorderListHandler(callback));
        request.setErrorListener(new PathSelectionSimpleHandler(callback));
        request.start();
    }

    // ── Legacy launchers ──────────────────────────────────────────────────────

    public static void launchAudioPickerLegacy(Context context, PickerCallback callback) {
        // The legacy audio request takes only the recorder flag. It gets no selection limit and no
        // preselected audioFiles.
        AudioLegacyRequest request = (AudioLegacyRequest) ImageLoaderProvider.audioLoader(context).createLegacy();
        request.setWithRecorder(audioWithRecorder);
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        request.setSuccessListener(new AudioListPlainHandler(callback));
        request.setErrorListener(new PathSelectionPlainHandler(callback));
        request.start();
    }

    public static void launchDocumentPickerLegacy(Context context, PickerCallback callback) {
        // Of the document settings, only the size cap reaches the legacy document request. Camera,
        // preview, compression, group and preselection are not passed.
        DocumentLegacyRequest request = (DocumentLegacyRequest) ImageLoaderProvider.documentLoader(context).createLegacy();
        request.setMaxFileSizeMb(maxFileSizeMb);
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        request.setSuccessListener(new DocumentListPlainHandler(callback));
        request.setErrorListener(new PathSelectionQuietHandler(callback));
        request.start();
    }

    public static void launchImageVideoPickerLegacy(Context context, PickerCallback callback) {
        // Gets the image and camera flags but no selection limit or preselected albumFiles, unlike
        // launchImageVideoPicker.
        ImageLegacyRequest request = (ImageLegacyRequest) ImageLoaderProvider.imageLoader(context).createLegacy();
        request.setImageLimit(imageLimit);
        request.setShowCamera(showCamera);
        request.setEditable(EDITABLE);
        request.setShowPreview(showPreview);
        request.setShowGallery(showGallery);
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        request.setSuccessListener(new ImageVideoListResetHandler(callback));
        request.setErrorListener(new PathSelectionResetHandler(callback));
        request.start();
    }

    public static void launchGifPickerLegacy(Context context, PickerCallback callback) {
        // The legacy GIF request receives no picker settings, only the Widget styling.
        GifLegacyRequest request = (GifLegacyRequest) ImageLoaderProvider.gifLoader(context).createLegacy();
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        request.setSuccessListener(new GifListResultForwarderB(callback));
        request.setErrorListener(new StringResultForwarderD(callback));
        request.start();
    }

    public static void launchImagePickerLegacy(Context context, PickerCallback callback) {
        // The legacy image request still receives groupDetails but gets neither the selection
        // limit nor the preselected albumFiles.
        ImageLegacyListRequest request = (ImageLegacyListRequest) ImageLoaderProvider.imageListLoader(context).createLegacy();
        request.setImageLimit(imageLimit);
        request.setShowCamera(showCamera);
        request.setGroupDetails(groupDetails);
        request.setEditable(EDITABLE);
        request.setShowPreview(showPreview);
        request.setShowGallery(showGallery);
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        request.setSuccessListener(new ImageListResultForwarderB(callback));
        request.setErrorListener(new StringResultForwarderB(callback));
        request.start();
    }

    public static void launchVideoPickerLegacy(Context context, PickerCallback callback) {
        // Gets the image limit and the camera, edit and gallery flags, without groupDetails or
        // preselection.
        VideoLegacyRequest request = (VideoLegacyRequest) ImageLoaderProvider.videoLoader(context).createLegacy();
        request.setImageLimit(imageLimit);
        request.setShowCamera(showCamera);
        request.setEditable(EDITABLE);
        request.setShowGallery(showGallery);
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        request.setSuccessListener(new VideoListResultForwarder(callback));
        request.setErrorListener(new StringResultForwarderE(callback));
        request.start();
    }

    // ── Dialog / album picker ─────────────────────────────────────────────────

    /**
     * Shows a chooser when several media types are offered, otherwise opens
     * the single picker directly. Does nothing if the activity is gone or finishing.
     */
    public static void showPickerChooser(Activity activity, MediaType[] types,
                                         PickerCallback callback) {
        // The reference is read back right away, so act is the passed activity. The null and
        // isFinishing checks stop a dialog or picker from opening for an activity that is already
        // closing.
        WeakReference<Activity> actRef = new WeakReference<>(activity);
        Activity act = actRef.get();
        if (act == null || act.isFinishing()) return;

        // An empty types array goes to the else branch, where types[0] throws
        // ArrayIndexOutOfBoundsException. A null array throws NullPointerException on the length
        // check.
        if (types.length > 1) {
            // Each call replaces the static chooserDialog with a new dialog. The
            // MediaTypeChoiceListener gets the activity and callback so it can dispatch the type
            // the user picks.
            chooserDialog = new MediaTypeDialog(activity, types,
                    new MediaTypeChoiceListener(activity, callback));
            if (!chooserDialog.isShowing()) chooserDialog.show();
        } else {
            // A single type skips the dialog. Because openMediaPicker already set the statics,
            // dispatchPicker launches with them.
            dispatchPicker(activity, types[0], callback);
        }
    }

    public static void launchAlbumPicker(Context context, int limit, boolean showCam,
                                         GroupDetails groupDetails,
                                         ArrayList<AlbumFile> preselected,
                                         PickerCallback callback) {
        // albumFiles gets its own copy of the preselection, but AlbumActivity.selectedAlbumFiles below
        // is the caller's list itself. A later clearAlbumSelection() therefore empties the
        // caller's list, not this copy. preselected must not be null, or addAll throws.
        albumFiles = new ArrayList<>();
        albumFiles.addAll(preselected);

        AlbumActivity.selectedAlbumFiles = preselected;

        // The album request is read straight from albumLoader with no create() call.
        AlbumRequest request = (AlbumRequest) ImageLoaderProvider.albumLoader(context);
        request.setShowCamera(showCam);
        request.setGroupDetails(groupDetails);
        request.setEditable(EDITABLE);
        request.setSelectionMode(1);
        request.setShowGallery(showGallery);
        request.setAllowMultiple(true);
        // The cap comes from the limit argument, not the static selectionLimit. For example,
        // launchAlbumPicker(ctx, 5, ...) allows up to 5 picks even while selectionLimit is 10.
        request.setMaxCount(limit);
        // Passes the copy held in albumFiles. AlbumActivity.selectedAlbumFiles keeps the caller's
        // original list.
        request.setSelected(albumFiles);
        Widget.Builder widgetBuilder = Widget.newBuilder(context);
        widgetBuilder.setTitle(toolbarTitle);
        widgetBuilder.setStatusBarColor(Color.parseColor(statusBarColor));
        widgetBuilder.setToolbarColor(Color.parseColor(toolbarColor));
        widgetBuilder.setToolbarTextColor(Color.parseColor(toolbarTextColor));
        request.setConfig(widgetBuilder.build());
        request.setSuccessListener(new ImageVideoListClearingHandler(callback));
        request.setErrorListener(new PathSelectionClearingHandler(callback));
        request.start();
    }

    // ── Share-to-chat ─────────────────────────────────────────────────────────

    public static void handleShareIntents(Context context, ShareIntentData shareIntentData,
                                          PickerCallback callback) {
        // Converts the theme's toolbar colors into "#RRGGBB" strings that the Widget builders can
        // parse later. Masking with 0xFFFFFF drops alpha: an int of 0xFF1E88E5 becomes 0x1E88E5
        // and formats as "#1E88E5".
        try {
            statusBarColor  = String.format("#%06X",
                    ThemeUtils.getToolbarBackgroundColor(context) & 0xFFFFFF);
            toolbarColor    = String.format("#%06X",
                    ThemeUtils.getToolbarBackgroundColor(context) & 0xFFFFFF);
            toolbarTextColor = String.format("#%06X",
                    ThemeUtils.getToolbarForegroundColor(context) & 0xFFFFFF);
        } catch (Exception e) {
            // If reading the theme throws, all three colors fall back together, so the styling
            // never mixes theme values with defaults.
            statusBarColor  = defaultStatusBarColor;
            toolbarColor    = defaultToolbarColor;
            toolbarTextColor = "#FFFFFF";
            Utilities.Log(e);
        }

        shareIntentData.getAction();
        String type    = shareIntentData.getType();
        ArrayList<android.net.Uri> uris = shareIntentData.getFileUris();

        ArrayList<String> paths = new ArrayList<>();
        // An empty URI list leaves paths empty, and nothing is launched afterwards.
        for (android.net.Uri uri : uris) {
            String ext = SplashScreen.getFileExtension(context, uri);
            // When no extension is found, the text after the last '/' of the MIME type is used.
            // For example, "image/jpeg" yields "jpeg", and a type with no '/' is used whole
            // because lastIndexOf returns -1. In this case type must not be null.
            if (TextUtils.isEmpty(ext))
                ext = type.substring(type.lastIndexOf("/") + 1);
            String path = FilePathResolver.resolvePath(context, uri, ext);
            // A URI that resolves to null is skipped, so the other shared files still go through.
            if (path != null) paths.add(path);
        }

        // If no path resolved, neither the converter nor the callback is invoked, and the caller
        // gets no result.
        if (!paths.isEmpty()) {
            MediaConverter converter = new MediaConverter(null);
            // Runs a single conversion task over every resolved path. ImageVideoPermissionCallback
            // receives the context and the caller's callback for the outcome.
            new MediaConverterTask(converter, new ImageVideoPermissionCallback(context, callback))
                    .execute(paths.toArray(new String[0]));
        }
    }

    public static void handleFirstShare(Context context, ShareIntentData shareData,
                                        PickerCallback callback) {
        // same setup as handleShareIntents, handles only the first shared file
        try {
            // Sets the same theme colors as handleShareIntents, with the same alpha masking and
            // the same fallback on failure.
            statusBarColor  = String.format("#%06X", ThemeUtils.getToolbarBackgroundColor(context) & 0xFFFFFF);
            toolbarColor    = String.format("#%06X", ThemeUtils.getToolbarBackgroundColor(context) & 0xFFFFFF);
            toolbarTextColor = String.format("#%06X", ThemeUtils.getToolbarForegroundColor(context) & 0xFFFFFF);
        } catch (Exception e) {
            statusBarColor  = defaultStatusBarColor;
            toolbarColor    = defaultToolbarColor;
            toolbarTextColor = "#FFFFFF";
            Utilities.Log(e);
        }

        shareData.getAction();
        String type    = shareData.getType();
        // Only the first URI is used. An empty URI list makes get(0) throw
        // IndexOutOfBoundsException.
        android.net.Uri uri = shareData.getFileUris().get(0);
        String ext     = SplashScreen.getFileExtension(context, uri);
        // Applies the same MIME fallback as handleShareIntents. For example, "video/mp4" yields
        // "mp4".
        if (TextUtils.isEmpty(ext))
            ext = type.substring(type.lastIndexOf("/") + 1);
        String path = FilePathResolver.resolvePath(context, uri, ext);

        // isEmpty skips both null and "" paths, while handleShareIntents skips only null.
        if (!TextUtils.isEmpty(path)) {
            MediaConverter converter = new MediaConverter(null);
            new MediaConverterTask(converter, new ImageVideoPermissionCallbackB(context, callback))
                    .execute(new String[]{path});
        }
    }

    public static void resolveSingleFile(Context context, android.net.Uri uri, String type,
                                         GroupDetails groupDetails, boolean editable,
                                         PickerCallback callback) {
        // The type argument goes to resolvePath as the extension as given, with no MIME parsing.
        // Unlike the share handlers, this method does not update the toolbar colors.
        String path = FilePathResolver.resolvePath(context, uri, type);
        if (!TextUtils.isEmpty(path)) {
            MediaConverter converter = new MediaConverter(null);
            // ImageGroupPermissionCallback receives the editable flag and groupDetails directly
            // from the parameters, not from the statics.
            new MediaConverterTask(converter,
                    new ImageGroupPermissionCallback(context, editable, groupDetails, callback))
                    .execute(new String[]{path});
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    public static void applyToolbarColors(HashMap<String, String> config) {
        // A null config makes containsKey throw NullPointerException, and the catch then sets all
        // three defaults.
        try {
            // The toolbar and status bar both read "app_toolbar_background_color", so one config
            // entry colors both. For example, {"app_toolbar_background_color":"#000000"} sets both
            // to black and leaves the text color at "#FFFFFF".
            toolbarColor    = config.containsKey("app_toolbar_background_color")
                    ? config.get("app_toolbar_background_color")  : defaultToolbarColor;
            statusBarColor  = config.containsKey("app_toolbar_background_color")
                    ? config.get("app_toolbar_background_color")  : defaultStatusBarColor;
            // A missing foreground key gives "#FFFFFF", the same value that resetConfig restores.
            toolbarTextColor = config.containsKey("app_toolbar_foreground_color")
                    ? config.get("app_toolbar_foreground_color")  : "#FFFFFF";
        } catch (Exception e) {
            toolbarColor    = defaultToolbarColor;
            statusBarColor  = defaultStatusBarColor;
            toolbarTextColor = "#FFFFFF";
        }
    }
}
