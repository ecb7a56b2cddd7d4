package android.support.v4.view;

/**
 * Stand-in for the support library's NestedScrollingParent (com.android.support, not in the build):
 * the served SmartRefreshLayout 2.1.0 kernel (io.github.scwang90:refresh-layout-kernel) still names
 * it as a supertype. It is androidx's interface under the old name, as Jetifier maps it.
 */
public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
