/* Stand-in for MagicIndicator's navigator interface (see MagicIndicator): what the indicator passes on. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
