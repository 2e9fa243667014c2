/*
 * Shows a list of languages in a dialog without a title and passes the user's choice on to the
 * caller's listener. onCreate inflates the layout and wires up the close icon, but builds the list
 * and adapter only when languages were supplied.
 */
package ui.language;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.settings.listener.LanguageSelectListener;
import app.feed.adapters.LanguageAdapter;
import app.ui.DebouncedClickListener;

import com.cybenex.settings.models.Language;

import java.util.ArrayList;

public class LanguageDialog extends Dialog implements LanguageSelectListener {

    public Activity context;
    public RecyclerView rvLanguages;
    public LinearLayoutManager layoutManager;
    public LanguageSelectListener listener;
    public ArrayList<Language> languages;
    public LanguageAdapter adapter;

    public LanguageDialog(Activity context, ArrayList<Language> languageList, LanguageSelectListener selectListener) {
        super(context);
        this.context = context;
        this.listener = selectListener;
        this.languages = languageList;
    }

    @Override
    public void cancel()
    {
        super.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, because a window rejects
        // feature requests after its content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.languages_dialog);

        setCancelable(true);

        initViews();

        // With a null or empty list, the adapter and the list's layout manager are never attached.
        if(languages != null && !languages.isEmpty()) setupLanguageList();
    }

    @Override
    public void setCancelable(boolean flag)
    {
        super.setCancelable(flag);
    }

    public final void initViews()
    {
        rvLanguages = findViewById(ViewIds.rvLanguages);
        // The layout manager is created here but attached only in setupLanguageList.
        layoutManager = new LinearLayoutManager(context);

        TextView languageTitle = findViewById(ViewIds.tvTitle);

        ImageView dismissIcon = findViewById(ViewIds.ivClose);
        dismissIcon.setOnClickListener(new DebouncedClickListener(new DismissClickListener(this)));
    }

    public final void setupLanguageList()
    {
        adapter = new LanguageAdapter(context, languages, this);

        rvLanguages.setLayoutManager(layoutManager);
        rvLanguages.setAdapter(adapter);
    }

    @Override
    public void onLanguageSelected(Language language, int position) {
        for(int i=0; i<languages.size(); i++)
        {
            // The chosen item is left unchanged and only the others lose their default flag. For
            // example, picking position 1 of 3 clears positions 0 and 2.
            if(i != position) languages.get(i).setDefault(false);
        }
        adapter.notifyDataSetChanged();
        dismiss();
        // The caller is notified only after the dialog is dismissed, and a null listener is
        // skipped.
        if(listener != null) listener.onLanguageSelected(language, position);
    }
}
