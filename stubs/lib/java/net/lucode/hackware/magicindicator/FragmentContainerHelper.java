// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a replacement for the project's runs and tests.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

/** Drives attached indicators without a ViewPager: handlePageSelected moves them to a page. */
public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int lastSelectedIndex;

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        indicators.add(magicIndicator);
        magicIndicator.onPageSelected(lastSelectedIndex);
        magicIndicator.onPageScrolled(lastSelectedIndex, 0f, 0);
    }

    public void handlePageSelected(int selectedIndex) {
        lastSelectedIndex = selectedIndex;
        for (MagicIndicator m : indicators) {
            m.onPageSelected(selectedIndex);
            m.onPageScrolled(selectedIndex, 0f, 0);
            m.onPageScrollStateChanged(0);
        }
    }
}
