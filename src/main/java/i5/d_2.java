package i5;

/** ESC/POS writer for 80 mm paper (48 columns). */
public class d_2 extends e_2 {
    public d_2(int height) {
        super(height);
    }

    @Override
    protected int columns() {
        return 48;
    }
}
