/* Stand-in for MagicIndicator's FragmentContainerHelper (see MagicIndicator): moves the indicator to the selected
 * page, animated with the given interpolator and duration. */
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class FragmentContainerHelper {
    private final MagicIndicator mIndicator;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private int mDuration = 150;
    private int mLastIndex;
    private ValueAnimator mAnimator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mIndicator = magicIndicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void handlePageSelected(int selectedIndex) {
        if (mLastIndex == selectedIndex) return;
        if (mAnimator != null) mAnimator.cancel();
        mIndicator.onPageSelected(selectedIndex);
        float from = mLastIndex;
        mLastIndex = selectedIndex;
        mAnimator = ValueAnimator.ofFloat(from, selectedIndex);
        mAnimator.setInterpolator(mInterpolator);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(a -> {
            float p = (Float) a.getAnimatedValue();
            int pos = (int) Math.floor(p);
            mIndicator.onPageScrolled(pos, p - pos);
        });
        mAnimator.start();
    }
}
