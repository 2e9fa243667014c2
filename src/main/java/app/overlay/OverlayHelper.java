/*
 * Runs the app's first-run walkthrough on the MaterialTapTargetPrompt library: each prompt
 * highlights one view, and each prompt's key is saved through AppSettings so a seen prompt is not
 * shown again. The list entry points drop items whose isShown is true, show the target layout, and
 * start at index 0 of the shorter list, with the first item's key as what. Separate listener
 * classes get the index, list, colours and callback. A walk that reaches an index past the end, or
 * a null or shown item, clears overlayShowing, saves what and calls onFinished.
 * showBottomNavOverlays runs a fixed tab sequence from four stored keys.
 */
package app.overlay;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.R;
import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.helpers.ApplicationHolder;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;
import app.feed.HomeFragment;
import app.theme.ThemeUtils;
import app.util.AppSettings;
import app.resources2.StringResources;

import com.cybenex.ahbottomnavigation.AHBottomNavigation;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static fields and static methods, so all callers share the same flags.
 */
public class OverlayHelper {
    /**
     * Cleared when a walk runs past its last item or overlays are disabled, and set true in
     * showBottomNavOverlays just before a tab prompt is shown.
     */
    public static boolean overlayShowing;

    // Set while the bottom navigation overlays are in progress
    public static boolean menuOverlayShowing;

    // When set, pending overlays are only marked as seen instead of being shown
    public static boolean overlaysDisabled;

    /**
     * Receives the end of a walk; onDismiss is called when a walk runs past its items, and when
     * showBottomNavOverlays finds nothing left to show while no menu overlay is in progress.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Shows the first unseen item of overlayItems (the name the home screen uses for
     * showNextOverlay).
     */
    public static void showOverlays(Activity activity, ArrayList<OverlayItem> overlayItems, int targetId, int btnId, String btnTitle, DismissCallback onFinished) {
        // Passes every argument through unchanged, so the unseen filtering, colour lookup and
        // home-dashboard check all happen in showNextOverlay.
        showNextOverlay(activity, overlayItems, targetId, btnId, btnTitle, onFinished);
    }

    /**
     * Returns true only when the activity is a DashboardActivity whose current fragment is a
     * HomeFragment; any other activity type yields false without a cast.
     */
    public static boolean isOnHomeDashboard(Activity activity) {
        if (activity instanceof DashboardActivity) {
            DashboardActivity dashboardActivity = (DashboardActivity) activity;
            return dashboardActivity.getCurrentFragment() instanceof HomeFragment;
        }
        return false;
    }


       /**
        * Entry point for list walks: honours overlaysDisabled, reads the theme colours, filters
        * out seen items and hands the first unseen one to the menu flow or the skip flow.
        */
       public static void showNextOverlay(Activity activity,ArrayList<OverlayItem> overlayItems,int targetId,int btnId,String btnTitle,final DismissCallback onFinished)
       {
           // With overlays disabled, every item of the list, seen or not, is marked seen and
           // overlayShowing is cleared; onFinished is not called on this path.
           if(overlaysDisabled)
           {
                   clearOverlayItems(activity,overlayItems);
                   overlayShowing = false;
                   return;

           }
           // Default colours used when the style map lacks the theme keys; each string is later
           // passed to Color.parseColor, which throws IllegalArgumentException for a string it
           // cannot parse.
           String buttonColor = "#0d47a1";
           String textColor = "#FFFFFF";
           HashMap<String, String> styleMap = ThemeUtils.loadStyleMap(activity);
           // If loadStyleMap returned null, containsKey throws a NullPointerException that the
           // catch logs, and both default colours stay in force.
           try {
               if (styleMap.containsKey("app_button_background_color"))
                   buttonColor = styleMap.get("app_button_background_color");
               if (styleMap.containsKey("app_button_foreground_color"))
                   textColor = styleMap.get("app_button_foreground_color");
           }
           catch(Exception e)
           {
               Utilities.Log(e);
           }
           // Collects only the unseen items, so index 0 of tmpItems is the first unseen item. For
           // items A (shown), B and C (not shown), tmpItems is [B, C] and the walk starts on B
           // with B's key as what. An empty result shows nothing and calls nothing.
           ArrayList<OverlayItem> tmpItems = new ArrayList<OverlayItem>();
           for(int i=0;i<overlayItems.size();i++)
               if(!overlayItems.get(i).isShown())
                   tmpItems.add(overlayItems.get(i));
           if(tmpItems.size()>0)
           {
               // The target layout is cast to RelativeLayout, shown and raised above its siblings,
               // and is then passed on as the purpleCircle argument that the skip button is placed
               // in.
               RelativeLayout layout = (RelativeLayout) activity.findViewById(targetId);
               layout.setVisibility(View.VISIBLE);
               layout.bringToFront();
               // The first unseen item's key picks the flow: the menus and featured keys go to
               // showMenuOverlay, and every other key goes to showSkipOverlay.
               if(tmpItems.get(0).getSummary().equals("overlay_menu_menus") || tmpItems.get(0).getSummary().equals("overlay_menu_featured"))
               {
                   // Off the home dashboard neither flow starts and onFinished is not called.
                   if(isOnHomeDashboard(activity))
                   showMenuOverlay(activity, layout, btnId, tmpItems.get(0).getSummary(), 0, tmpItems, buttonColor, textColor, onFinished);
               }
               else
               {
                   if(isOnHomeDashboard(activity))
                   showSkipOverlay(activity, layout, btnId, tmpItems.get(0).getSummary(), 0, tmpItems, buttonColor, textColor, onFinished);
               }
           }
       }




    /**
     * Same as clearOverlayItems: marks every item of the list seen.
     */
    public static void clearAllOverlays(Activity activity,ArrayList<OverlayItem>items)
    {
        clearOverlayItems(activity,items);
    }


       /**
        * Saves true under each item's summary key, whether or not the item reports itself shown;
        * an empty list saves nothing.
        */
       public static void clearOverlayItems(Activity activity, ArrayList<OverlayItem> overlayItems) {
           for(int i=0;i<overlayItems.size();i++)
               AppSettings.saveBoolean(activity,overlayItems.get(i).getSummary(),true);
       }

       /**
        * Shows the prompt for overlayItems[index] and wires the skip button. The
        * OverlayAdvanceCallback set as the prompt's state listener receives the same index, list,
        * layout, button id, colours and callback.
        */
       public static void showOverlayDialog(final Activity activity, final RelativeLayout purpleCircle, final int btnId, final String what, final int index, final ArrayList<OverlayItem> overlayItems, final String buttonColor, final String textColor, final DismissCallback onFinished)
       {
           // End-of-walk guard: an index at or past the list size, a null item or an item already
           // shown leads to the else branch instead of a prompt.
           if(index<overlayItems.size() && overlayItems.get(index)!=null && !overlayItems.get(index).isShown()) {
               // The prompt takes both colours from the same two strings as the button, and draws
               // a rectangular focal around the item's view.
               final MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(activity).setTarget(overlayItems.get(index).getView())
                       .setBackgroundColour(Color.parseColor(buttonColor))
                       .setPrimaryTextColour(Color.parseColor(textColor))
                       .setSecondaryTextColour(Color.parseColor(textColor))
                       .setFocalPadding(R.dimen.overlay_paddingSmall)
                       .setPrimaryText(overlayItems.get(index).getTitle())
                       .setSecondaryText(overlayItems.get(index).getMessage())
                       .setAnimationInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                       .setPromptFocal(new RectanglePromptFocal())
                       .setPromptStateChangeListener(new OverlayAdvanceCallback(index, overlayItems, purpleCircle, onFinished, activity, btnId, buttonColor, textColor));
               // markOverlaySeen runs only after show has returned; the layout is then raised
               // again and given an OverlayTouchBlocker as its click listener.
               final MaterialTapTargetPrompt overlayDialog = builder.show();
               markOverlaySeen(activity, what);
               purpleCircle.bringToFront();
               purpleCircle.setOnClickListener(new OverlayTouchBlocker());
               // The skip button is looked up by btnId in the activity and sized to wrap its
               // content before the placement rule is chosen.
               Button button = (Button) activity.findViewById(btnId);
               RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                       RelativeLayout.LayoutParams.WRAP_CONTENT);
               // Items keyed quick menus, global search or sort pin the button to the top with
               // overlay_line1 as top margin; all others pin it to the bottom with overlay_line1
               // as bottom margin. margin_10 fills the other three sides in both cases.
               if (overlayItems.get(index).getSummary().equals("overlay_menu_quick_menus") || overlayItems.get(index).getSummary().equals("overlay_menu_globle_search") || overlayItems.get(index).getSummary().equals("overlay_menu_sort")) {
                   mParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                   mParams.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.overlay_line1),
                           activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.margin_10));
                   button.setLayoutParams(mParams);
               } else {
                   mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                   mParams.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.margin_10),
                           activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.overlay_line1));
                   button.setLayoutParams(mParams);
               }
               // The button uses the prompt's colours, and its click listener is built around this
               // shown prompt, the key and the layout.
               button.setBackgroundColor(Color.parseColor(buttonColor));
               button.setTextColor(Color.parseColor(textColor));
               button.setOnClickListener(new CloseOverlayClickListener(activity, what, purpleCircle, overlayItems, overlayDialog, onFinished));
           }
           else
           {
               // End of the walk: clears overlayShowing, saves what as seen even when no prompt
               // was shown for it, and calls onFinished, which must not be null here.
               overlayShowing = false;
               AppSettings.saveBoolean(activity,what,true);
               onFinished.onDismiss();

           }
       }

       /**
        * Reads the boolean stored under key; showBottomNavOverlays uses it to decide which tab
        * prompts remain.
        */
       public static boolean isOverlaySeen(Activity activity,String key)
       {
           return AppSettings.readBoolean(activity, key);
       }

    /**
     * Writes through the application returned by ApplicationHolder rather than an activity, so no
     * activity is needed; unlike markOverlaySeen, the value may also be false.
     */
    public static void setOverlayFlag(String key,boolean value) throws Exception {
        AppSettings.saveBoolean(ApplicationHolder.getApplication(), key, value);
    }
       /**
        * Saves true under key; every prompt-showing method calls it with what or with its fixed
        * tab key.
        */
       public static void markOverlaySeen(Activity activity,String key)
       {
           AppSettings.saveBoolean(activity,key,true);
       }

    /**
     * Passes straight through to showOverlayDialog with the same index.
     */
    public static void showItem(Activity activity,RelativeLayout purpleCircle,int btnId,String what,int index,ArrayList<OverlayItem> overlayItems,String buttonColor,String textColor,DismissCallback onFinished)
    {
        showOverlayDialog(activity,purpleCircle,btnId,what,index,overlayItems,buttonColor,textColor,onFinished);
    }

       /**
        * Same steps as showOverlayDialog, except for the listeners: OverlayDismissCallback handles
        * prompt state changes and DismissOverlayClickListener handles the skip button.
        * showNextOverlay uses it for the menus and featured keys.
        */
       public static void showMenuOverlay(final Activity activity, final RelativeLayout purpleCircle, final int btnId, final String what, final int index, final ArrayList<OverlayItem> overlayItems, final String buttonColor, final String textColor,final DismissCallback onFinished)
       {
           // Same end-of-walk guard as showOverlayDialog; past the end it clears overlayShowing,
           // saves what and calls onFinished.
           if(index<overlayItems.size() && overlayItems.get(index)!=null && !overlayItems.get(index).isShown()) {
               final MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(activity).setTarget(overlayItems.get(index).getView())
                       .setBackgroundColour(Color.parseColor(buttonColor))
                       .setPrimaryTextColour(Color.parseColor(textColor))
                       .setSecondaryTextColour(Color.parseColor(textColor))
                       .setFocalPadding(R.dimen.overlay_paddingSmall)
                       .setPrimaryText(overlayItems.get(index).getTitle())
                       .setSecondaryText(overlayItems.get(index).getMessage())
                       .setAnimationInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                       .setPromptFocal(new RectanglePromptFocal())
                       .setPromptStateChangeListener(new OverlayDismissCallback(index, overlayItems, purpleCircle, onFinished, activity, btnId, buttonColor, textColor));
               // As in showOverlayDialog, the key is saved after show returns, and the layout is
               // then raised and given an OverlayTouchBlocker.
               final MaterialTapTargetPrompt overlayDialog = builder.show();
               markOverlaySeen(activity, what);
               purpleCircle.bringToFront();
               purpleCircle.setOnClickListener(new OverlayTouchBlocker());
               Button button = (Button) activity.findViewById(btnId);
               RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                       RelativeLayout.LayoutParams.WRAP_CONTENT);
               // Uses the same three top-placement keys as showOverlayDialog, sort included.
               if (overlayItems.get(index).getSummary().equals("overlay_menu_quick_menus") || overlayItems.get(index).getSummary().equals("overlay_menu_globle_search") || overlayItems.get(index).getSummary().equals("overlay_menu_sort")) {
                   mParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                   mParams.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.overlay_line1),
                           activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.margin_10));
                   button.setLayoutParams(mParams);
               } else {
                   mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                   mParams.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.margin_10),
                           activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.overlay_line1));
                   button.setLayoutParams(mParams);
               }
               button.setBackgroundColor(Color.parseColor(buttonColor));
               button.setTextColor(Color.parseColor(textColor));
               // The click listener is built from this shown prompt, so each prompt gets its own
               // listener bound to it.
               button.setOnClickListener(new DismissOverlayClickListener(activity, what, purpleCircle, overlayItems, overlayDialog, onFinished));
           }
           else
           {
               overlayShowing = false;
               AppSettings.saveBoolean(activity,what,true);
               onFinished.onDismiss();

           }

        }

    /**
     * Returns the same listener type as newRecognitionListener, a NotificationMenuCallback, built
     * from the same arguments.
     */
    public static MaterialTapTargetPrompt.PromptStateChangeListener newSearchListener(final Activity activity, final AHBottomNavigation activityBottomNavigation, final String buttonColor, final String textColor, final ArrayList<MaterialTapTargetPrompt> overlayDialogs, final DismissCallback onFinished)
    {
        // The search prompt itself uses newGlobalSearchListener, not this method.
        return newRecognitionListener(activity,activityBottomNavigation,buttonColor,textColor,overlayDialogs,onFinished);
    }


    /**
     * Returns the same listener type as newChatListener, a TabThreeMenuCallback.
     */
    public static MaterialTapTargetPrompt.PromptStateChangeListener newMenuListener(final Activity activity, final AHBottomNavigation activityBottomNavigation, final String buttonColor, final String textColor, final ArrayList<MaterialTapTargetPrompt> overlayDialogs, final DismissCallback onFinished)
    {
        return newChatListener(activity,activityBottomNavigation,buttonColor,textColor,overlayDialogs,onFinished);
    }

    /**
     * Only the unseen items are collected, and the walk starts at the first of them. That item's
     * key is used as the "what" key.
     */
    public static void showFirstUnseenOverlay(Activity activity, ArrayList<OverlayItem> overlayItems, int targetId, int btnId, DismissCallback onFinished) {
        // Unlike showNextOverlay, one try covers the colour lookup, the filtering and the first
        // prompt. An exception from the layout lookup, colour parsing or the first prompt is
        // logged, and the walk does not start. There is no overlaysDisabled or home-dashboard
        // check here.
        String buttonColor = "#0d47a1";
        String textColor = "#FFFFFF";
        HashMap<String, String> styleMap = ThemeUtils.loadStyleMap(activity);
        try {
            if (styleMap.containsKey("app_button_background_color"))
                buttonColor = styleMap.get("app_button_background_color");
            if (styleMap.containsKey("app_button_foreground_color"))
                textColor = styleMap.get("app_button_foreground_color");

            ArrayList<OverlayItem> tmpItems = new ArrayList<OverlayItem>();
            for (int i = 0; i < overlayItems.size(); i++)
                if (!overlayItems.get(i).isShown())
                    tmpItems.add(overlayItems.get(i));
            if (tmpItems.size() > 0) {
                RelativeLayout layout = (RelativeLayout) activity.findViewById(targetId);
                layout.setVisibility(View.VISIBLE);
                layout.bringToFront();
                // Always uses the recognition skip flow at index 0, whatever the first item's key
                // is.
                showRecognitionSkipOverlay(activity, layout, btnId, tmpItems.get(0).getSummary(), 0, tmpItems, buttonColor, textColor, onFinished);

            }
        }
        catch(Exception e)
        {
            Utilities.Log(e);
        }

    }


    /**
     * Places and colours the skip button, labels it from StringResources.skip1, then shows the
     * prompt for overlayItems[index]. No prompt focal is set, so the library's default shape is
     * used. The state listener is an OverlayNextCallback, and the button's listener is a
     * SuppressAndCloseClickListener bound to the shown prompt.
     */
    public static void showSkipOverlay(final Activity activity, final RelativeLayout purpleCircle, final int btnId, final String what, final int index, final ArrayList<OverlayItem> overlayItems, final String buttonColor, final String textColor,final DismissCallback onFinished)
    {
        if(index<overlayItems.size() && overlayItems.get(index)!=null && !overlayItems.get(index).isShown()) {
            Button button = (Button) activity.findViewById(btnId);
            button.setText(StringResources.skip1);
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Only quick menus and global search move the button to the top here; sort, unlike in
            // showOverlayDialog, gets the bottom placement.
            if (overlayItems.get(index).getSummary().equals("overlay_menu_quick_menus") || overlayItems.get(index).getSummary().equals("overlay_menu_globle_search")) {
                mParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mParams.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.overlay_line1),
                        activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.margin_10));
                button.setLayoutParams(mParams);
            } else {
                mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mParams.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.margin_10),
                        activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.overlay_line1));
                button.setLayoutParams(mParams);
            }
            // The layout is shown and raised before the prompt is built, so it is already in front
            // when the prompt appears.
            purpleCircle.setVisibility(View.VISIBLE);
            purpleCircle.bringToFront();
            button.setBackgroundColor(Color.parseColor(buttonColor));
            button.setTextColor(Color.parseColor(textColor));
            // Logs the title and message of the item about to be shown through Utilities.e.
            Utilities.e("Title", overlayItems.get(index).getTitle());
            Utilities.e("Message", overlayItems.get(index).getMessage());
            final MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(activity);
            builder.setTarget(overlayItems.get(index).getView())
                    .setBackgroundColour(Color.parseColor(buttonColor))
                    .setPrimaryTextColour(Color.parseColor(textColor))
                    .setSecondaryTextColour(Color.parseColor(textColor))
                    .setFocalPadding(R.dimen.overlay_paddingSmall)
                    .setPrimaryText(overlayItems.get(index).getTitle())
                    .setSecondaryText(overlayItems.get(index).getMessage())
                    .setAnimationInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                    .setPromptStateChangeListener(new OverlayNextCallback(index, overlayItems, purpleCircle, onFinished, activity, btnId, buttonColor, textColor));
            // The target view is made visible before show, so the prompt highlights a visible
            // view.
            if (overlayItems.get(index).getView().getVisibility() != View.VISIBLE)
                overlayItems.get(index).getView().setVisibility(View.VISIBLE);
            if (purpleCircle.getVisibility() != View.VISIBLE) {
                purpleCircle.setVisibility(View.VISIBLE);
                purpleCircle.bringToFront();
            }
            // Here the key is saved before show, the reverse of showOverlayDialog, so it is stored
            // even if show throws.
            markOverlaySeen(activity, what);
            final MaterialTapTargetPrompt overlayDialog = builder.show();
            button.setOnClickListener(new SuppressAndCloseClickListener(activity, what, purpleCircle, overlayItems, overlayDialog, onFinished));
        }
        else
        {
            // Past the end, or on a null or already shown item: saves what, clears overlayShowing
            // and calls onFinished.
            AppSettings.saveBoolean(activity,what,true);
            overlayShowing = false;
            onFinished.onDismiss();
        }
    }

    /**
     * Same steps as showSkipOverlay, with OverlayProgressCallback as the state listener and
     * SuppressOverlayClickListener on the button. showFirstUnseenOverlay and
     * showUnseenOverlaySequence start their walks here.
     */
    public static void showRecognitionSkipOverlay(final Activity activity, final RelativeLayout purpleCircle, final int btnId, final String what, final int index, final ArrayList<OverlayItem> overlayItems, final String buttonColor, final String textColor,final DismissCallback onFinished)
    {
        if(index<overlayItems.size() && overlayItems.get(index)!=null && !overlayItems.get(index).isShown()) {
            Button button = (Button) activity.findViewById(btnId);
            button.setText(StringResources.skip1);
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The top placement covers quick menus, global search and the submit recognition key;
            // every other key, sort included, gets the bottom placement.
            if (overlayItems.get(index).getSummary().equals("overlay_menu_quick_menus") || overlayItems.get(index).getSummary().equals("overlay_menu_globle_search") || overlayItems.get(index).getSummary().equals("overlay_submit_recognition")) {
                mParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mParams.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.overlay_line1),
                        activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.margin_10));
                button.setLayoutParams(mParams);
            } else {
                mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mParams.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.margin_10),
                        activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.overlay_line1));
                button.setLayoutParams(mParams);
            }
            purpleCircle.setVisibility(View.VISIBLE);
            purpleCircle.bringToFront();
            button.setBackgroundColor(Color.parseColor(buttonColor));
            button.setTextColor(Color.parseColor(textColor));
            Utilities.e("Title", overlayItems.get(index).getTitle());
            Utilities.e("Message", overlayItems.get(index).getMessage());
            // The builder is created and configured in separate statements, and show runs only
            // after the key below is saved.
            final MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(activity);
            builder.setTarget(overlayItems.get(index).getView())
                    .setBackgroundColour(Color.parseColor(buttonColor))
                    .setPrimaryTextColour(Color.parseColor(textColor))
                    .setSecondaryTextColour(Color.parseColor(textColor))
                    .setFocalPadding(R.dimen.overlay_paddingSmall)
                    .setPrimaryText(overlayItems.get(index).getTitle())
                    .setSecondaryText(overlayItems.get(index).getMessage())
                    .setAnimationInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                    .setPromptStateChangeListener(new OverlayProgressCallback(index, overlayItems, purpleCircle, onFinished, activity, btnId, buttonColor, textColor));
            if (overlayItems.get(index).getView().getVisibility() != View.VISIBLE)
                overlayItems.get(index).getView().setVisibility(View.VISIBLE);
            if (purpleCircle.getVisibility() != View.VISIBLE) {
                purpleCircle.setVisibility(View.VISIBLE);
                purpleCircle.bringToFront();
            }
            // The key is saved before show, as in showSkipOverlay.
            markOverlaySeen(activity, what);
            final MaterialTapTargetPrompt overlayDialog = builder.show();
            button.setOnClickListener(new SuppressOverlayClickListener(activity, what, purpleCircle, overlayItems, overlayDialog, onFinished));
        }
        else
        {
            // Same end-of-walk handling as showSkipOverlay.
            AppSettings.saveBoolean(activity,what,true);
            overlayShowing = false;
            onFinished.onDismiss();
        }

    }

    /**
     * This has the same flow as showFirstUnseenOverlay. It starts at the first unseen item of the
     * list.
     */
    public static void showUnseenOverlaySequence(final Activity activity, final ArrayList<OverlayItem> overlayItems, final int targetId, final int btnId, final DismissCallback onFinished)
    {
        // Any exception up to and including the first prompt is caught and only logged, and
        // onFinished is not called in that case.
        String buttonColor = "#0d47a1";
        String textColor = "#FFFFFF";
        HashMap<String, String> styleMap = ThemeUtils.loadStyleMap(activity);
        try {
            if (styleMap.containsKey("app_button_background_color"))
                buttonColor = styleMap.get("app_button_background_color");
            if (styleMap.containsKey("app_button_foreground_color"))
                textColor = styleMap.get("app_button_foreground_color");

            ArrayList<OverlayItem> tmpItems = new ArrayList<OverlayItem>();
            for (int i = 0; i < overlayItems.size(); i++)
                if (!overlayItems.get(i).isShown())
                    tmpItems.add(overlayItems.get(i));
            if (tmpItems.size() > 0) {

                RelativeLayout layout = (RelativeLayout) activity.findViewById(targetId);
                layout.setVisibility(View.VISIBLE);
                layout.bringToFront();
                // Starts at index 0 of the unseen list with the first unseen item's key as what.
                showRecognitionSkipOverlay(activity, layout, btnId, tmpItems.get(0).getSummary(), 0, tmpItems, buttonColor, textColor, onFinished);

            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Builds the TabTwoMenuCallback that showBottomNavOverlays sets as state listener on the
     * global search prompt for tab 1.
     */
    public static MaterialTapTargetPrompt.PromptStateChangeListener newGlobalSearchListener(Activity activity, AHBottomNavigation activityBottomNavigation, String buttonColor, String textColor, ArrayList<MaterialTapTargetPrompt> overlayDialogs, DismissCallback onFinished)
    {
        return new TabTwoMenuCallback(activity, activityBottomNavigation, buttonColor, textColor, overlayDialogs, onFinished);
    }

    /**
     * The NotificationMenuCallback constructor takes the navigation before the activity and the
     * dialog list last, unlike the other two listener constructors.
     */
    public static MaterialTapTargetPrompt.PromptStateChangeListener newRecognitionListener(Activity activity, AHBottomNavigation activityBottomNavigation, String buttonColor, String textColor, ArrayList<MaterialTapTargetPrompt> overlayDialogs, DismissCallback onFinished)
    {
        return new NotificationMenuCallback(activityBottomNavigation, activity, buttonColor, textColor, onFinished, overlayDialogs);
    }

    /**
     * Builds the TabThreeMenuCallback used for the chat prompt on tab 2.
     */
    public static MaterialTapTargetPrompt.PromptStateChangeListener newChatListener(Activity activity, AHBottomNavigation activityBottomNavigation, String buttonColor, String textColor, ArrayList<MaterialTapTargetPrompt> overlayDialogs, DismissCallback onFinished)
    {
        return new TabThreeMenuCallback(activity, activityBottomNavigation, buttonColor, textColor, overlayDialogs, onFinished);
    }




    /**
     * Chooses the bottom navigation prompt from four stored keys: global search first, then chat,
     * then recognition. The notification key is never shown here, but it gates chat and
     * recognition. Each call shows at most one prompt, whose listener gets the shared dialog list
     * and onFinished.
     */
    public static void showBottomNavOverlays(final Activity activity, final AHBottomNavigation activityBottomNavigation, final DismissCallback onFinished) {
        // When all four keys are seen nothing is shown; onFinished is called only if no menu
        // overlay is in progress.
        if(isOverlaySeen(activity, "overlay_menu_globle_search") && isOverlaySeen(activity, "overlay_menu_chat") && isOverlaySeen(activity, "overlay_menu_recognition") && isOverlaySeen(activity, "overlay_menu_notification")) {
            overlayShowing = false;
            if(!menuOverlayShowing) {
                onFinished.onDismiss();
            }
            return;
        }
        // Unlike showNextOverlay, a null style map is checked directly, and the default colours
        // are kept.
        HashMap<String, String> styleMap = ThemeUtils.loadStyleMap(activity);
        String textColor = "#FFFFFF";
        String buttonColor = "#0d47a1";
        if (styleMap != null) {
            if (styleMap.containsKey("app_button_background_color"))
                buttonColor = styleMap.get("app_button_background_color");
            if (styleMap.containsKey("app_button_foreground_color"))
                textColor = styleMap.get("app_button_foreground_color");
        }
        // The layout is shown up front only when search, notification and recognition are all
        // unseen; the chat and recognition prompts below show it themselves.
        RelativeLayout purpleCircle = (RelativeLayout) activity.findViewById(ViewIds.targetLayout);
        if(!isOverlaySeen(activity, "overlay_menu_globle_search") && !isOverlaySeen(activity, "overlay_menu_notification") && !isOverlaySeen(activity, "overlay_menu_recognition")) {
            purpleCircle.setVisibility(View.VISIBLE);
            purpleCircle.bringToFront();
        }

        // On this path the skip button always goes to the top with overlay_line1 as top margin,
        // whichever tab is prompted.
        Button button = (Button) activity.findViewById(ViewIds.btnSkip);
        button.setBackgroundColor(Color.parseColor(buttonColor));
        button.setTextColor(Color.parseColor(textColor));
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        mParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mParams.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.overlay_line1),
                activity.getResources().getDimensionPixelOffset(R.dimen.margin_10), activity.getResources().getDimensionPixelOffset(R.dimen.margin_10));
        button.setLayoutParams(mParams);

        // The same list instance goes to the prompt's listener and to the skip button's click
        // listener at the end, so both see any prompt added here.
        final ArrayList<MaterialTapTargetPrompt> overlayDialogs = new ArrayList<>();

        // Chat and recognition are offered only once search and notification are seen and at least
        // one of the two is still unseen; otherwise the search branch runs. Example: search and
        // notification seen, chat unseen and enabled, gives the chat prompt on tab 2.
        if(isOverlaySeen(activity, "overlay_menu_globle_search") && isOverlaySeen(activity, "overlay_menu_notification") && (!isOverlaySeen(activity, "overlay_menu_chat") || !isOverlaySeen(activity, "overlay_menu_recognition")))
        {
            // Chat is prompted only if unseen and HubAppHelper reports chat enabled; if not, the
            // recognition check runs instead.
            if(!isOverlaySeen(activity, "overlay_menu_chat") && HubAppHelper.isChatEnabled(activity)) {

                MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(activityBottomNavigation.getItemView(2))
                        .setBackgroundColour(Color.parseColor(buttonColor))
                        .setPrimaryTextColour(Color.parseColor(textColor))
                        .setSecondaryTextColour(Color.parseColor(textColor))
                        .setFocalPadding(R.dimen.overlay_paddingSmall)
                        .setPrimaryText(activity.getResources().getString(StringResources.messages))
                        .setSecondaryText(activity.getResources().getString(StringResources.overlay_action_menu_msg))
                        .setCaptureTouchEventOutsidePrompt(true)
                        .setAnimationInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                        .setPromptStateChangeListener(newChatListener(activity,activityBottomNavigation,buttonColor,textColor,overlayDialogs,onFinished));

                // Sets both flags before show, then records the dialog and saves the chat key, so
                // the next call moves on to recognition.
                if(!isOverlaySeen(activity, "overlay_menu_chat")) {
                    purpleCircle.setVisibility(View.VISIBLE);
                    purpleCircle.bringToFront();
                    overlayShowing = true;
                    menuOverlayShowing = true;
                    MaterialTapTargetPrompt overlayDialog = builder.show();
                    overlayDialogs.add(overlayDialog);
                    markOverlaySeen(activity, "overlay_menu_chat");
                }
            }
            else if(!isOverlaySeen(activity, "overlay_menu_recognition") && HubAppHelper.canUseEitherFeature(activity)) {
                // Used when tab 2 does not have tab type 3.
                int newPos = 3;
                // The recognition tab sits at position 3 or 2
                if (activityBottomNavigation.getItem(3).getTabType() == 3 || activityBottomNavigation.getItem(2).getTabType() == 3)
                {
                    // Example: tab 2 with tab type 3 gives targetPos 2; otherwise the outer check
                    // means tab 3 has type 3, and targetPos stays 3.
                    int targetPos = activityBottomNavigation.getItem(2) != null && activityBottomNavigation.getItem(2).getTabType() == 3 ? 2 : newPos;
                    PromptOptions<MaterialTapTargetPrompt.Builder> builder = new MaterialTapTargetPrompt.Builder(activity)
                            .setTarget(activityBottomNavigation.getItemView(targetPos))
                            .setBackgroundColour(Color.parseColor(buttonColor))
                            .setPrimaryTextColour(Color.parseColor(textColor))
                            .setSecondaryTextColour(Color.parseColor(textColor))
                            .setFocalPadding(R.dimen.overlay_paddingSmall)
                            .setPrimaryText(activity.getResources().getString(StringResources.overlay_recognition))
                            .setSecondaryText(activity.getResources().getString(StringResources.overlay_recognition_msg))
                            .setAnimationInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                            .setPromptStateChangeListener(newRecognitionListener(activity,activityBottomNavigation,buttonColor,textColor,overlayDialogs,onFinished));

                    if (!isOverlaySeen(activity, "overlay_menu_recognition")) {
                        purpleCircle.setVisibility(View.VISIBLE);
                        purpleCircle.bringToFront();
                        // Same order as the chat prompt: flags, show, record the dialog, then save
                        // the recognition key.
                        overlayShowing = true;
                        menuOverlayShowing = true;
                        MaterialTapTargetPrompt overlayDialog = builder.show();
                        overlayDialogs.add(overlayDialog);
                        markOverlaySeen(activity, "overlay_menu_recognition");
                    }
                    else {
                        // The key was already seen, so no dialog is shown. The builder's state
                        // listener is notified directly, if one is set, so that listener logic
                        // still runs.
                        // PromptOptions passes the state on to the listener when one is set.
                            builder.onPromptStateChanged(null, 8);

                    }
                }
            }

            else if(!menuOverlayShowing)
            {
                onFinished.onDismiss();
            }
        }

        else
        {
            // Reached when search or notification is unseen. The search prompt targets tab 1 with
            // the TabTwoMenuCallback listener, and unlike the chat and recognition prompts it
            // neither sets the flags nor raises the layout.
            MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(activity)
                    .setTarget(activityBottomNavigation.getItemView(1))
                    .setBackgroundColour(Color.parseColor(buttonColor))
                    .setPrimaryTextColour(Color.parseColor(textColor))
                    .setSecondaryTextColour(Color.parseColor(textColor))
                    .setFocalPadding(R.dimen.overlay_paddingSmall)
                    .setPrimaryText(activity.getResources().getString(StringResources.overlay_globle_search))
                    .setSecondaryText(activity.getResources().getString(StringResources.overlay_globle_search_msg))
                    .setAnimationInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                    .setPromptStateChangeListener(newGlobalSearchListener(activity,activityBottomNavigation,buttonColor,textColor,overlayDialogs,onFinished));

            // With search unseen the prompt is shown, stored and its key saved; with search
            // already seen and notification unseen, the else branch runs instead.
            if (!isOverlaySeen(activity, "overlay_menu_globle_search")) {
                MaterialTapTargetPrompt overlayDialog = builder.show();
                overlayDialogs.add(overlayDialog);
                markOverlaySeen(activity, "overlay_menu_globle_search");


            }
            else {
                // Search is already marked seen, so nothing is shown. The state listener is driven
                // directly instead so that its follow-up logic still runs.
                // PromptOptions passes the state on to the listener when one is set.
                    builder.onPromptStateChanged(null, 8);
            }
        }

        // The skip button's listener gets the shared dialog list, onFinished and the layout. It is
        // set on every path that reaches here, including those where no prompt was shown.
        button.setOnClickListener(new OverlayMenuClickListener(activity,overlayDialogs,onFinished,purpleCircle));

    }

}
