/* Stand-in for MagicIndicator's ColorTransitionPagerTitleView (see MagicIndicator): a title that takes the selected
 * colour when its page is selected (the colour changes at once, without a blend). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
