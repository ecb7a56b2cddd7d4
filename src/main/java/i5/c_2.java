package i5;

/** ESC/POS writer for 58 mm paper (32 columns). */
public class c_2 extends e_2 {
    public c_2(int height) {
        super(height);
    }

    @Override
    protected int columns() {
        return 32;
    }
}
