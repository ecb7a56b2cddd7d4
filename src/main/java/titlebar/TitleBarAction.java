package titlebar;

/** Taps on the title bar (NavBarView): left, right text, and the two right icons. */
public interface TitleBarAction {
    void onLeftClick();

    void onRightClick();

    void onRightIconLeftClick();

    void onRightIconRightClick();
}
