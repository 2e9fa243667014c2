package com.cybenex.interactions.NewInteraction.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;
import survey.ui.listeners.SignatureClearListener;
import survey.ui.listeners.SignatureStateListener;
import survey.ui.listeners.SignatureSubmitListener;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.cybenex.util.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Signature screen of a signature question: the user signs on a pad, Clear empties it and Save
 * stores the drawing as a PNG file and returns its path as "sign_url".
 */
public class SignatureActivity extends AppCompatActivity {

    public SignaturePad signaturePad;
    public Button btnClear;
    public Button btnSubmit;
    /**
     * Set by the pad listener once something is drawn, cleared again with the pad.
     */
    public boolean signed = false;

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
        btnClear.setEnabled(false);
        btnSubmit.setEnabled(false);
        ThemeUtils.setBorderAndTextColor(btnClear, ThemeUtils.getButtonBackgroundColor(this));
        ThemeUtils.setBackgroundAndTextColor(btnSubmit, ThemeUtils.getButtonBackgroundColor(this), ThemeUtils.getButtonForegroundColor(this));

        signaturePad.setOnSignedListener(new SignatureStateListener(this));
        btnClear.setOnClickListener(new DebouncedClickListener(new SignatureClearListener(this)));
        btnSubmit.setOnClickListener(new DebouncedClickListener(new SignatureSubmitListener(this)));
    }

    /**
     * Writes the signature to the app's cache as a PNG and finishes with its path; false if the
     * file could not be written.
     */
    public boolean storeSignature(Bitmap signature) {
        try {
            File dir = new File(getCacheDir(), "signatures");
            if (!dir.exists() && !dir.mkdirs()) return false;
            File file = new File(dir, "signature_" + System.currentTimeMillis() + ".png");
            OutputStream stream = new FileOutputStream(file);
            try {
                signature.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } finally {
                stream.close();
            }
            Intent data = new Intent();
            data.putExtra("sign_url", file.getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
            return true;
        } catch (Exception e) {
            Utilities.Log(e);
            return false;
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

    public static void resetSignature(SignatureActivity activity) {
        activity.signaturePad.clear();
        activity.signed = false;
    }
}
