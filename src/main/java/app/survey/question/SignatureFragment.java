/*
 * Signature question screen. It adds a signature area above the question content, starts
 * SignatureActivity so the user can sign, and shows the returned image. signatureUrl is the shared
 * state: onActivityResult sets it, ClearSignatureListener empties it, and SignatureSubmitListener
 * reads it to build the answer. init uses inherited views, so onViewCreated calls super before it.
 */
package app.survey.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.DebouncedClickListener;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.helpers.ImageLoader;
import app.theme.ThemeUtils;
import app.util.AppSettings;

import com.cybenex.interactions.NewInteraction.activities.SignatureActivity;

public class SignatureFragment extends QuestionInfoFragment {

    public Button btnClickToSign;
    public ImageView ivSignature;
    public TextView tvSignatureLabel;
    public ImageView ivClose;
    /**
     * URL of the current signature image; empty or null means unsigned.
     */
    public String signatureUrl;

    public static SignatureFragment newInstance(Bundle args) {
        SignatureFragment fragment = new SignatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void init() {
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated with a null root, so the layout_ attributes on its root are not
            // applied. Adding it at index 0 places it before the existing question content.
            View signView = inflater.inflate(LayoutIds.fragment_question_signature, null);
            tvSignatureLabel = signView.findViewById(ViewIds.tvSignatureLabel);
            ivSignature = signView.findViewById(ViewIds.ivSignature);
            btnClickToSign = signView.findViewById(ViewIds.btnClickToSign);
            ivClose = signView.findViewById(ViewIds.ivClose);
            llQuestionContent.addView(signView, 0);
            // updateColors uses ivSignature and tvSignatureLabel, so it runs only after they have
            // been looked up.
            updateColors();

            ivSignature.setOnClickListener(new DebouncedClickListener(new SearchClickListener(this)));
            ivClose.setOnClickListener(new DebouncedClickListener(new ClearSignatureListener(this)));
            btnClickToSign.setOnClickListener(new DebouncedClickListener(new StartSignatureListener(this)));
            // The inherited skip and next buttons are rewired to signature-specific listeners.
            btnSkip.setOnClickListener(new DebouncedClickListener(new SignatureSkipListener(this)));
            btnNext.setOnClickListener(new DebouncedClickListener(new SignatureSubmitListener(this)));


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateColors() {
        ThemeUtils.setBorderTint(ivSignature, ThemeUtils.getButtonBackgroundColor(getActivity()));
        tvSignatureLabel.setTextColor(ThemeUtils.getButtonBackgroundColor(getActivity()));
    }

    public final void launchSignature() {
        Intent intent = new Intent(getActivity(), SignatureActivity.class);
        // Request code 305 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(intent, 305);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This is reset on every result, whatever the request or result code.
        AppSettings.isGreetingShown = false;
        // Only a successful result for request 305 with a non-null Intent is read, so cancelling
        // leaves any earlier signature on screen.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == 305) {
                if (data != null) {
                    try {
                        signatureUrl = data.getStringExtra("sign_url");
                        // An empty or missing sign_url extra leaves the views as they were.
                        if (!TextUtils.isEmpty(signatureUrl)) {
                            ImageLoader.getInstance().loadInto(getContext(), signatureUrl, ivSignature);
                            ivClose.setVisibility(View.VISIBLE);
                            tvSignatureLabel.setVisibility(View.GONE);
                            // bringToFront draws the close icon above its sibling views, including
                            // the loaded signature.
                            ivClose.bringToFront();
                        }
                    } catch (Exception e) {
                        Log(e);
                    }
                }
            }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getSignatureUrl() {
        return signatureUrl;
    }

    public void launchSignatureFromStatic() {
        launchSignature();
    }
}
