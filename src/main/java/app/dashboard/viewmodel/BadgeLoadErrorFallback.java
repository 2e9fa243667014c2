package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.menumodels.AppMenuBadgeCount;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/** Error loading badge counts for menus */
public class BadgeLoadErrorFallback implements Function<Throwable, BaseModel<ArrayList<AppMenuBadgeCount>>> {
    private final DashboardViewModel2 viewModel;


    public BadgeLoadErrorFallback(DashboardViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<ArrayList<AppMenuBadgeCount>> apply(Throwable throwable) throws Exception {
        return new BaseModel<>();
    }
}
