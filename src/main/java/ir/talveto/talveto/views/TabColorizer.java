package ir.talveto.talveto.views;

/**
 * Gives the colour that marks the selected tab of a SlidingTabLayout.
 */
public interface TabColorizer {

    int getIndicatorColor(int position);
}
