/*
 * Lets the user draw a signature and returns it as a URL. onCreate wires the pad and the two
 * buttons to listener classes that each receive the activity; the static helpers below expose its
 * views and signed flag to other classes. Saving goes through storeSignature, which writes a PNG
 * to the cache, shows a loading dialog and starts an upload. The outcome arrives in
 * SignatureUploadCallback, which always dismisses the dialog and then either returns RESULT_OK
 * with the URL or keeps the screen open with a toast.
 */
package com.cybenex.interactions.NewInteraction.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.api.FileUploader;
import app.helpers.AppUtils;
import app.model3.UploadType;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;
import survey.ui.listeners.SignatureClearListener;
import survey.ui.listeners.SignatureStateListener;
import survey.profile.LoadingDialog;
import survey.ui.listeners.SignatureSubmitListener;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.cybenex.content.new_models.UploadedMediaResult;
import com.cybenex.util.Utilities;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Signature screen of a signature question: the user signs on a pad, Clear empties it and Save
 * uploads the drawing as a PNG and returns the uploaded file's URL as "sign_url".
 */
public class SignatureActivity extends AppCompatActivity {

    public SignaturePad signaturePad;
    public Button btnClear;
    public Button btnSubmit;
    /**
     * Set by the pad listener once something is drawn, cleared again with the pad.
     */
    public boolean signed = false;
    /**
     * Created anew for each save and dismissed by either upload callback.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_signature);
        Toolbar toolbar = findViewById(ViewIds.app_bar);
        setSupportActionBar(toolbar);
        ThemeUtils.initToolbarWithFlag(this, toolbar, getString(StringResources.signature), true);

        signaturePad = findViewById(ViewIds.signature_pad);
        btnClear = findViewById(ViewIds.btnClear);
        btnSubmit = findViewById(ViewIds.btnSubmit);
        // Both buttons start disabled; nothing in this class enables them, which is left to the
        // listeners set below.
        btnClear.setEnabled(false);
        btnSubmit.setEnabled(false);
        ThemeUtils.setBorderAndTextColor(btnClear, ThemeUtils.getButtonBackgroundColor(this));
        ThemeUtils.setBackgroundAndTextColor(btnSubmit, ThemeUtils.getButtonBackgroundColor(this), ThemeUtils.getButtonForegroundColor(this));

        signaturePad.setOnSignedListener(new SignatureStateListener(this));
        btnClear.setOnClickListener(new DebouncedClickListener(new SignatureClearListener(this)));
        btnSubmit.setOnClickListener(new DebouncedClickListener(new SignatureSubmitListener(this)));
    }

    /**
     * Writes the signature to the app's cache as a PNG and uploads it as a signature image; false
     * if the file could not be written or the upload not started.
     */
    public boolean storeSignature(Bitmap signature) {
        try {
            // Files go to a signatures folder under the cache dir; if that folder is missing and
            // mkdirs fails, the save ends with false before any dialog is shown.
            File dir = new File(getCacheDir(), "signatures");
            if (!dir.exists() && !dir.mkdirs()) return false;
            // The millisecond timestamp gives each save its own file name, so a second save does
            // not overwrite the first.
            File file = new File(dir, "signature_" + System.currentTimeMillis() + ".png");
            OutputStream stream = new FileOutputStream(file);
            try {
                // Quality 100 is ignored for lossless PNG. The finally closes the stream even when
                // compress throws, and the exception then reaches the outer catch.
                signature.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } finally {
                stream.close();
            }
            // FileUploader takes a list of paths; here it always holds the single new file.
            ArrayList<String> files = new ArrayList<>();
            files.add(file.getAbsolutePath());
            // Shown before the upload starts, so the dialog is already up when either callback
            // dismisses it.
            loadingDialog = LoadingDialog.create(this);
            AppUtils.showDialogSafely(loadingDialog, this);
            new FileUploader().upload(UploadType.SURVEY_SIGNATURE_IMAGE, UploadType.SURVEY.value(), UploadType.SURVEY_SIGNATURE_IMAGE.value(), "files", files, new SignatureUploadCallback());
            // True only means the upload was started; its result comes later in
            // SignatureUploadCallback.
            return true;
        } catch (Exception e) {
            // Any failure while writing the file or starting the upload is logged and reported as
            // false.
            Utilities.Log(e);
            return false;
        }
    }

    /**
     * The upload's answer: finishes with the uploaded file's URL, or toasts the store error.
     */
    public class SignatureUploadCallback implements FileUploader.UploadCallback {
        @Override
        public void onSuccess(String response) {
            // Dismissed first so the dialog closes whatever the response holds.
            AppUtils.dismissDialogSafely(loadingDialog, SignatureActivity.this);
            try {
                // Takes the image URL of the first data entry; a body that does not parse, an
                // empty data list or a null entry throws and is caught below.
                String url = new Gson().fromJson(response, UploadedMediaResult.class).getData().get(0).getImageUrl();
                // An empty or null URL is not returned; it falls through to the error path, like a
                // parse failure.
                if (!TextUtils.isEmpty(url)) {
                    Intent data = new Intent();
                    data.putExtra("sign_url", url);
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
            } catch (Exception e) {
                Utilities.Log(e);
            }
            // Reached for an empty URL or a caught exception; onError ignores its argument, so
            // null is fine here.
            onError(null);
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.dismissDialogSafely(loadingDialog, SignatureActivity.this);
            // The activity stays open after a failed upload, so Save can be pressed again.
            Toast.makeText(SignatureActivity.this, getString(StringResources.signature_store_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static SignaturePad getSignaturePad(SignatureActivity activity) {
        return activity.signaturePad;
    }

    public static Button getClearButton(SignatureActivity activity) {
        return activity.btnClear;
    }

    public static Button getSubmitButton(SignatureActivity activity) {
        return activity.btnSubmit;
    }

    public static void setSigned(SignatureActivity activity, boolean signed) {
        activity.signed = signed;
    }

    public static boolean isSigned(SignatureActivity activity) {
        return activity.signed;
    }

    /**
     * Clears the pad and the flag together so the flag never claims a signature the pad no longer
     * shows.
     */
    public static void resetSignature(SignatureActivity activity) {
        activity.signaturePad.clear();
        activity.signed = false;
    }
}
