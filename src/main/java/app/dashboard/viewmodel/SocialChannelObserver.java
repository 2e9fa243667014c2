/*
 * Turns a social-channel response into channel menu entries and reports the outcome through the
 * view model's handleChannelState, using the channel id, position and item view it currently
 * holds. A response with channels is reported as SUCCESS_CHANNEL_LOADING with the built list, and
 * one without channels is reported as NO_CHANNELS.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelDataModel;
import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class SocialChannelObserver implements Observer<BaseModel<SocialChannelDataModel>> {
    private final HomeFeedViewModel viewModel;


    public SocialChannelObserver(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<SocialChannelDataModel> channels) {

        // Missing data, a null channel list and an empty one all lead to the NO_CHANNELS report.
        if (channels.getData() != null && channels.getData().getSocialChannels() != null && !channels.getData().getSocialChannels().isEmpty()) {
            // Find the menu item whose id matches the social channel data
            int socialChannelPosition = -1;
            AppMenu socialChannelMenuItem = null;
            // The first menu whose id equals the response data's id is taken as the parent. Any
            // exception here, for example from a null menu list, is logged and leaves the parent
            // unset, so the channel menus are still built but without its options.
            try {
                socialChannelPosition = channels.getData().getId();
                ArrayList<AppMenu> savedMenus = viewModel.getMenusLiveData().getValue();
                for (AppMenu item : savedMenus) {
                    if (item != null && socialChannelPosition == item.getId()) {
                        socialChannelMenuItem = item;
                        break;
                    }
                }
            } catch (Exception e) {
                Utilities.Log(e);
            }

            ArrayList<AppMenu> channelList = new ArrayList<>();

            // Builds one menu per channel in response order. Example: channels with ids 11 and 12
            // under data id 4 give two type 15 menus with indexes 0 and 1 and ids 11 and 12, each
            // given menu 4's options when that menu was found and its options are not null.
            for (int k=0; k<channels.getData().getSocialChannels().size(); k++) {
                AppMenu channelMenu = new AppMenu();

                channelMenu.setLabel(((SocialChannelModel) channels.getData().getSocialChannels().get(k)).getName());
                channelMenu.setChannelItem(true);
                if (socialChannelMenuItem != null && socialChannelMenuItem.getOptions() != null) {
                    channelMenu.setOptions(socialChannelMenuItem.getOptions());
                }
                channelMenu.setIndex(k);
                channelMenu.setType(15);
                channelMenu.setCanPost(((SocialChannelModel) channels.getData().getSocialChannels().get(k)).canPostInChannel());
                // Channel menus never have sub-menus, so badge matching compares their own ids.
                channelMenu.setHasSubMenus(false);
                channelMenu.setId(((SocialChannelModel) channels.getData().getSocialChannels().get(k)).getId());
                channelMenu.setSocialChannel((SocialChannelModel) channels.getData().getSocialChannels().get(k));

                channelList.add(channelMenu);
            }

            // Report the loaded channel menus
            viewModel.handleChannelState(viewModel.getChannelId(), viewModel.getPosition(), viewModel.getItemView(), HomeFeedViewModel.ChannelLoadState.SUCCESS_CHANNEL_LOADING.value(), null, channelList);
        } else {
            // Report that there are no channels
            viewModel.handleChannelState(viewModel.getChannelId(), viewModel.getPosition(), viewModel.getItemView(), HomeFeedViewModel.ChannelLoadState.NO_CHANNELS.value(), null, null);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
