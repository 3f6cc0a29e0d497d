/* Stand-in for MagicIndicator's IPagerIndicator (see MagicIndicator): the marking under the selected title; it is
 * given the row of titles and a position between two of them (index + fraction). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {
    void onPositionChanged(LinearLayout titleContainer, int position, float positionOffset);
}
