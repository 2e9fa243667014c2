/*
 * Reads the attribute from the launching intent and lists its choices through DropdownAdapter. The
 * screen closes as soon as one choice is tapped, returning the attribute under the extra it
 * arrived in with only that choice flagged. There is no done button, so a tap is the confirmation.
 */
package com.cybenex.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.settings.adapters.DropdownAdapter;
import app.theme.ThemeUtils;

import com.cybenex.users.newmodels.UserProfileAttribute;

import java.util.ArrayList;

/**
 * Picks one of a drop-down profile attribute's choices; hands the attribute back with that choice
 * selected.
 */
public class DropDownSelectorActivity extends AppCompatActivity implements DropdownAdapter.DropdownSelectionListener {

    /**
     * Result code the caller matches in onActivityResult; start launches with it.
     */
    public static final int REQUEST_CODE = 306;
    private static final String EXTRA_ATTRIBUTE = "extra_user_profile_attribute";
    private static final String EXTRA_LABEL = "extra_label";
    private static final String EXTRA_HINT = "extra_hint_text";

    private UserProfileAttribute attribute;

    public static void start(Activity activity, UserProfileAttribute attribute, String label, String hint) {
        Intent intent = new Intent(activity, DropDownSelectorActivity.class);
        intent.putExtra(EXTRA_ATTRIBUTE, attribute);
        intent.putExtra(EXTRA_LABEL, label);
        intent.putExtra(EXTRA_HINT, hint);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_dropdown_selector);
        Toolbar toolbar = findViewById(ViewIds.app_bar);
        ThemeUtils.initToolbarWithFlag(this, toolbar, getIntent().getStringExtra(EXTRA_LABEL), true);
        attribute = getIntent().getParcelableExtra(EXTRA_ATTRIBUTE);
        // A null attribute or null choices give an empty list, so the screen opens with nothing to
        // tap.
        ArrayList<UserProfileAttribute> choices = attribute != null && attribute.getChoices() != null
                ? attribute.getChoices() : new ArrayList<>();
        RecyclerView recyclerView = findViewById(ViewIds.rvDropDown);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DropdownAdapter(this, choices, this));
    }

    @Override
    public void onItemSelected(UserProfileAttribute selectedItem, int position) {
        // Compares by identity, so only the very object the adapter reported is marked and every
        // other choice is cleared. With choices A, B and C and B tapped, the flags end false,
        // true, false.
        for (UserProfileAttribute choice : attribute.getChoices()) {
            choice.setSelected(choice == selectedItem);
        }
        // The result is set before finish so that it reaches the caller.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ATTRIBUTE, attribute));
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up leaves without a result, which the caller receives as cancelled.
        finish();
        return true;
    }
}
