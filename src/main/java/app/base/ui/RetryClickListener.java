/*
 * Click listener that repeats the like action by calling onLikeClicked on the LikeFragment
 * supplied at construction.
 */
package app.base.ui;

import android.view.View;

import app.content.detail.LikeFragment;

public class RetryClickListener implements View.OnClickListener
{
    public final BaseFragment fragment;
    public final LikeFragment presenter;

    public RetryClickListener(BaseFragment baseFragment, LikeFragment likePresenter)
    {
        fragment  =  baseFragment;
        presenter =  likePresenter;
    }

    @Override
    public void onClick(View view)
    {
        presenter.onLikeClicked();
    }
}
