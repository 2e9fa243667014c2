/*
 * Shows the top three leaderboard entries as a podium: each rank has a container, a rank badge, an
 * avatar and a name label. Every constructor stores the context and then calls init, which
 * inflates leaderboard_top_layout and binds all twelve view fields. setUsers must run after init,
 * because it reads those fields. It hides the slots that have no entry, fills the others from list
 * indexes 0 to 2, and attaches a debounced click listener to each container. Any exception in init
 * or setUsers is logged and swallowed, so a failed bind leaves the fields null.
 */
package com.cybenex.users.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.interactions.callbacks2.ItemChangeListener;
import app.leaderboard.listeners.FirstPlaceClickListener;
import app.leaderboard.listeners.SecondPlaceClickListener;
import app.leaderboard.listeners.ThirdPlaceClickListener;
import app.ui.DebouncedClickListener;

import com.cybenex.customview.SquareTextView;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.users.newmodels.LeaderBoardUserModel;
import com.cybenex.util.Utilities;

import java.util.List;

public class CustomViewLeaderboardTopThree extends LinearLayout {

    public RelativeLayout rlFirstRank;
    public RelativeLayout rlSecondRank;
    public RelativeLayout rlThirdRank;
    public TextView tvFirstRank;
    public UserProfileImageView ivFirstRank;
    public TextView tvFirstRankUser;
    public TextView tvSecondRank;
    public UserProfileImageView ivSecondRank;
    public TextView tvSecondRankUser;
    public TextView tvThirdRank;
    public UserProfileImageView ivThirdRank;
    public TextView tvThirdRankUser;
    /**
     * Replaced on every setUsers call, including calls with a null or empty list, because it is
     * assigned before the empty check.
     */
    public ItemChangeListener listener;
    /**
     * Assigned before init in every constructor, because init inflates the layout with this
     * context.
     */
    public Context context;


    public CustomViewLeaderboardTopThree(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomViewLeaderboardTopThree(Context context,
                                         AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CustomViewLeaderboardTopThree(Context context,
                                         AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }


    /**
     * Needs API 21 or later, because the four-argument LinearLayout super constructor exists only
     * from that level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomViewLeaderboardTopThree(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    public void setUsers(final List<LeaderBoardUserModel> leaderBoardUserModels, final ItemChangeListener listener) {
        try {
            this.listener = listener;
            // On null or empty input the slots keep their previous visibility, text and click
            // listeners; only the listener field changes.
            if (leaderBoardUserModels == null || leaderBoardUserModels.isEmpty())
                return;

            // Raises each rank badge above its sibling views, then requests layout and invalidates
            // the containers and this view so the new drawing order is shown.
            tvFirstRank.bringToFront();
            tvFirstRank.requestLayout();
            tvSecondRank.bringToFront();
            tvSecondRank.requestLayout();
            tvThirdRank.bringToFront();
            tvThirdRank.requestLayout();
            rlFirstRank.invalidate();
            rlSecondRank.invalidate();
            rlThirdRank.invalidate();
            this.invalidate();
            // Picks visibility from the list size: 1 shows only first place, 2 shows first and
            // second, and 3 or more shows all three. Entries past index 2 are ignored. Hidden
            // slots use INVISIBLE, not GONE, so they still take up layout space.
            if (leaderBoardUserModels.size() == 1) {
                rlFirstRank.setVisibility(VISIBLE);
                rlSecondRank.setVisibility(INVISIBLE);
                rlThirdRank.setVisibility(INVISIBLE);
            } else if (leaderBoardUserModels.size() == 2) {
                rlFirstRank.setVisibility(VISIBLE);
                rlSecondRank.setVisibility(VISIBLE);
                rlThirdRank.setVisibility(INVISIBLE);
            } else {
                rlFirstRank.setVisibility(VISIBLE);
                rlSecondRank.setVisibility(VISIBLE);
                rlThirdRank.setVisibility(VISIBLE);
            }
            // Each slot is filled only when visible, which guarantees the index exists. For
            // example, with two users the third slot stays INVISIBLE and get(2) is never reached.
            if (rlFirstRank.getVisibility() == VISIBLE) {
                // An empty or null profile image URL is passed on as "", because TextUtils.isEmpty
                // is true for both.
                ivFirstRank.setAvatar(leaderBoardUserModels.get(0).getDisplayName(), (!TextUtils.isEmpty(leaderBoardUserModels.get(0).getProfileImageUrl())) ? leaderBoardUserModels.get(0).getProfileImageUrl() : "");
                tvFirstRankUser.setText(leaderBoardUserModels.get(0).getName());
                tvFirstRank.setText(leaderBoardUserModels.get(0).getRank());
            }
            if (rlSecondRank.getVisibility() == VISIBLE) {
                ivSecondRank.setAvatar(leaderBoardUserModels.get(1).getDisplayName(), (!TextUtils.isEmpty(leaderBoardUserModels.get(1).getProfileImageUrl())) ? leaderBoardUserModels.get(1).getProfileImageUrl() : "");
                tvSecondRankUser.setText(leaderBoardUserModels.get(1).getName());
                tvSecondRank.setText(leaderBoardUserModels.get(1).getRank());
            }
            if (rlThirdRank.getVisibility() == VISIBLE) {
                ivThirdRank.setAvatar(leaderBoardUserModels.get(2).getDisplayName(), (!TextUtils.isEmpty(leaderBoardUserModels.get(2).getProfileImageUrl())) ? leaderBoardUserModels.get(2).getProfileImageUrl() : "");
                tvThirdRankUser.setText(leaderBoardUserModels.get(2).getName());
                tvThirdRank.setText(leaderBoardUserModels.get(2).getRank());
            }

            // All three containers get listeners, including hidden ones. Each listener receives
            // this view, the callback and the full list, and is wrapped in DebouncedClickListener.
            rlFirstRank.setOnClickListener(new DebouncedClickListener(new FirstPlaceClickListener(this, listener, leaderBoardUserModels)));
            rlSecondRank.setOnClickListener(new DebouncedClickListener(new SecondPlaceClickListener(this, listener, leaderBoardUserModels)));
            rlThirdRank.setOnClickListener(new DebouncedClickListener(new ThirdPlaceClickListener(this, listener, leaderBoardUserModels)));

        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void init() {
        try {
            // Inflates with a null root and then adds the result as a child. Without a parent
            // during inflation, the layout_ attributes of the inflated root are not applied.
            View view = LinearLayout.inflate(context, LayoutIds.leaderboard_top_layout, null);
            addView(view);
            rlSecondRank = view.findViewById(ViewIds.rlSecondRank);
            rlFirstRank = view.findViewById(ViewIds.rlFirstRank);
            rlThirdRank = view.findViewById(ViewIds.rlThirdRank);
            // The rank badges are cast to SquareTextView, so these ids must be SquareTextView in
            // the layout. Otherwise the ClassCastException is caught and the remaining fields stay
            // null.
            tvSecondRank = (SquareTextView) view.findViewById(ViewIds.tvSecondRank);
            ivSecondRank = view.findViewById(ViewIds.ivSecondRank);
            tvSecondRankUser = view.findViewById(ViewIds.tvSecondRankUser);
            tvFirstRank = (SquareTextView) view.findViewById(ViewIds.tvFirstRank);
            ivFirstRank = view.findViewById(ViewIds.ivFirstRank);
            tvFirstRankUser = view.findViewById(ViewIds.tvFirstRankUser);
            tvThirdRank = (SquareTextView) view.findViewById(ViewIds.tvThirdRank);
            ivThirdRank = view.findViewById(ViewIds.ivThirdRank);
            tvThirdRankUser = view.findViewById(ViewIds.tvThirdRankUser);

        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
