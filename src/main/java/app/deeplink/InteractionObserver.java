/*
 * Handles a resolved deep link result for DeepLinkFragment. It first reports that an action
 * happened. Interaction types (w, i, f, q) then go to the interaction screen by uuid and the host
 * activity finishes. Other types get a detail fragment from DeepLinkUtils.createFragment, which is
 * offered to the fragment's listener with an empty shared-element list.
 */
package app.deeplink;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.resources2.HubAppHelper;

import androidx.lifecycle.Observer;

import com.cybenex.deeplinking.DeepLinkData;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;

import java.util.ArrayList;

public class InteractionObserver implements Observer<DeepLinkResult> {

    public final DeepLinkFragment deepLinkFragment;

    public InteractionObserver(DeepLinkFragment deepLinkFragment) {
        this.deepLinkFragment = deepLinkFragment;
    }

    @Override
    public void onChanged(DeepLinkResult value) {
        DeepLinkFragment.notifyActionPerformed(deepLinkFragment);
        String type = value.toDeepLinkTypeName();
        if (type.equalsIgnoreCase(DeepLinkUtils.PathKeyword.What_Am_I.value()) ||
                type.equalsIgnoreCase(DeepLinkUtils.PathKeyword.Form.value()) ||
                type.equalsIgnoreCase(DeepLinkUtils.PathKeyword.Feedback.value()) ||
                type.equalsIgnoreCase(DeepLinkUtils.PathKeyword.Quiz.value())) {
            // interactions open in their own screen, so this one finishes
            DeepLinkFragment.setFinishOnResult(deepLinkFragment, true);
            InteractionDetailsModel interactionDetailsModel = new InteractionDetailsModel();
            DeepLinkData deepLinkData = new DeepLinkData();
            deepLinkData.setUrl(value.getUuid());
            interactionDetailsModel.setDeepLinkData(deepLinkData);
            // Only the uuid is carried over; this DeepLinkData has no type or query map.
            HubAppHelper.openInteraction((Context) deepLinkFragment.getActivity(), interactionDetailsModel);
            deepLinkFragment.getActivity().finish();
        } else {
            Fragment fragment = DeepLinkUtils.createFragment(deepLinkFragment.getActivity(), value.getUuid(), value.toDeepLinkTypeName(), null);
            // createFragment returns null for unmatched types or on failure, and then the listener
            // is not called.
            if (deepLinkFragment.listener != null && fragment != null) {
                ArrayList<kotlin.Pair<View, String>> sharedElements = new ArrayList<>();
                deepLinkFragment.listener.addSharedElements(fragment, sharedElements);
            }
        }
    }

}
