/*
 * Maps a badge-loading failure to a newly constructed BaseModel and ignores the throwable
 * entirely.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.menumodels.AppMenuBadgeCount;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/** Error loading badge counts for menus */
public class BadgeLoadErrorFallback implements Function<Throwable, BaseModel<ArrayList<AppMenuBadgeCount>>> {
    private final HomeFeedViewModel viewModel;


    public BadgeLoadErrorFallback(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<ArrayList<AppMenuBadgeCount>> apply(Throwable throwable) throws Exception {
        // A new instance is built for each failure, and its data is whatever BaseModel holds by
        // default.
        return new BaseModel<>();
    }
}
