/*
 * onCreate reads the url, title and flags from the intent that start built. It then either
 * downloads the file through PdfDownloader, with this activity as its listener, or opens a local
 * path at once. Both routes end in showPdf, which opens a read-only descriptor, builds the
 * PdfRenderer and only then sets the PageAdapter, whose page count and bitmaps come from that
 * renderer. Download failures, open failures and an empty url all finish the activity, and
 * onDestroy closes the renderer and its descriptor.
 */
package com.cybenex.pdfviewpager.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import app.pdf.download.Downloader;
import app.pdf.download.PdfDownloader;
import app.pdf.ui.PdfCloseListener;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import com.cybenex.util.Utilities;

/**
 * Shows a PDF one page per swipe. A remote file is first downloaded into the cache
 * (PdfDownloader); pages are drawn with the platform PdfRenderer.
 */
public class PDFViewPagerActivity extends AppCompatActivity implements Downloader.Listener {

    /**
     * Intent extra keys shared by start and onCreate.
     */
    public static final String EXTRA_URL = "extra_pdf_url";
    public static final String EXTRA_TITLE = "extra_pdf_title";
    public static final String EXTRA_REMOTE = "extra_pdf_remote";
    public static final String EXTRA_SHOW_LABEL = "extra_show_label";

    public ViewPager viewPager;
    public ProgressBar progressBar;
    public TextView titleView;
    /**
     * Set by showPdf and read by PageAdapter; stays null until a file has opened.
     */
    public PdfRenderer renderer;
    public ParcelFileDescriptor descriptor;

    /**
     * @param remote    true when url is a web address to download, false for a local file path
     * @param showLabel whether the title is shown above the pages
     */
    public static void start(Context context, String url, String title, boolean remote, boolean showLabel) {
        Intent intent = new Intent(context, PDFViewPagerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_REMOTE, remote);
        intent.putExtra(EXTRA_SHOW_LABEL, showLabel);
        context.startActivity(intent);
    }

    /**
     * Same as start, with the same arguments.
     */
    public static void launch(Context context, String url, String title, boolean remote, boolean showLabel) {
        start(context, url, title, remote, showLabel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_pdf_view_pager);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        viewPager = findViewById(ViewIds.viewPager);
        progressBar = findViewById(ViewIds.progressBar);
        titleView = findViewById(ViewIds.tvTitle);
        findViewById(ViewIds.ivClose).setOnClickListener(new PdfCloseListener(this));

        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        boolean showLabel = getIntent().getBooleanExtra(EXTRA_SHOW_LABEL, false);
        // The title shows only when it is requested and non-empty.
        titleView.setVisibility(showLabel && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        titleView.setText(title);

        // An empty or missing url closes the screen before any download starts.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // A missing EXTRA_REMOTE counts as remote, because the default here is true.
        if (getIntent().getBooleanExtra(EXTRA_REMOTE, true)) {
            progressBar.setVisibility(View.VISIBLE);
            // The cache name comes from the url's hash, so the same url always downloads to the
            // same path.
            File target = new File(getCacheDir(), "pdf_" + Math.abs(url.hashCode()) + ".pdf");
            // The activity is passed in as the listener for the callbacks below; the handler is
            // bound to the main looper.
            new PdfDownloader(this, new Handler(Looper.getMainLooper()), this).download(url, target.getAbsolutePath());
        } else {
            showPdf(new File(url));
        }
    }

    public final void showPdf(File file) {
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // The adapter is set only after the renderer exists, because getCount and
            // instantiateItem read it.
            renderer = new PdfRenderer(descriptor);
            viewPager.setAdapter(new PageAdapter());
        } catch (Exception e) {
            Utilities.Log(e);
            finish();
        }
    }

    @Override
    public void onProgress(int progress, int max) {
        // A max of zero or less leaves the bar indeterminate.
        if (max > 0) {
            progressBar.setIndeterminate(false);
            progressBar.setMax(max);
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onComplete(String url, String fileName) {
        progressBar.setVisibility(View.GONE);
        // fileName is opened as a file path.
        showPdf(new File(fileName));
    }

    @Override
    public void onError(Exception ex) {
        Utilities.Log(ex);
        progressBar.setVisibility(View.GONE);
        finish();
    }

    @Override
    protected void onDestroy() {
        try {
            // The renderer is closed before the descriptor it reads from. A failure in either is
            // only logged, so super.onDestroy still runs.
            if (renderer != null) renderer.close();
            if (descriptor != null) descriptor.close();
        } catch (Exception e) {
            Utilities.Log(e);
        }
        super.onDestroy();
    }

    /** One page of the document per item, drawn at the pager's width. */
    public class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero until showPdf has built the renderer.
            return renderer == null ? 0 : renderer.getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setAdjustViewBounds(true);
            try {
                // PdfRenderer allows only one open page at a time, so each page is closed right
                // after it is drawn.
                PdfRenderer.Page pdfPage = renderer.openPage(position);
                // Pages are drawn at the pager's width. Before layout, when that width is 0, twice
                // the page's own width is used instead.
                int width = Math.max(1, container.getWidth() > 0 ? container.getWidth() : pdfPage.getWidth() * 2);
                // The height keeps the page's proportions using integer division. Example: a width
                // of 1080 and a 612 by 792 page give 1080 times 792 divided by 612, which is 1397.
                int height = Math.max(1, width * pdfPage.getHeight() / Math.max(1, pdfPage.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Pages without a background of their own would otherwise be drawn onto
                // transparent pixels.
                bitmap.eraseColor(Color.WHITE);
                pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pdfPage.close();
                page.setImageBitmap(bitmap);
            } catch (Exception e) {
                Utilities.Log(e);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
