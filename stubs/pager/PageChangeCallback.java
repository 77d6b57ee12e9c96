// Stand-in for the pager library's page-change listener base.
package pager;

public class PageChangeCallback {

    public void onPageSelected(final int position) {
    }
}
