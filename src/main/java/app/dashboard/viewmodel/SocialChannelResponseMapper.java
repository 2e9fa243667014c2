/*
 * An RxJava map step that lets HomeFeedViewModel process each social-channel response while the
 * same model keeps flowing downstream.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Runs processSocialChannelResponse as a side effect on each model and hands the same model on
 * unchanged.
 */
public final class SocialChannelResponseMapper implements Function {
   private final HomeFeedViewModel viewModel;

   public SocialChannelResponseMapper(HomeFeedViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object apply(Object input) throws Exception {
      // The cast is the only type check. An item that is not a BaseModel throws
      // ClassCastException, which RxJava routes to onError.
      BaseModel model = (BaseModel) input;
      viewModel.processSocialChannelResponse(model);
      return model;
   }
}
