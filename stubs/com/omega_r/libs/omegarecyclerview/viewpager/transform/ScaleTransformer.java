/*
 * Stand-in for OmegaRecyclerView's scale transformer (see OmegaPagerRecyclerView): pages shrink
 * from the maximum scale at the centre to the minimum scale one page away.
 */
package com.omega_r.libs.omegarecyclerview.viewpager.transform;

import android.view.View;

import com.omega_r.libs.omegarecyclerview.viewpager.OmegaPagerRecyclerView;

public class ScaleTransformer implements OmegaPagerRecyclerView.ItemTransformer {

    private float minScale = 0.8f;
    private float maxMinDiff = 0.2f;

    @Override
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + maxMinDiff * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();
        private float maxScale = 1f;

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public Builder setMaxScale(float scale) {
            maxScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            transformer.maxMinDiff = maxScale - transformer.minScale;
            return transformer;
        }
    }
}
