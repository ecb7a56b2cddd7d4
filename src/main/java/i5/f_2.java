package i5;

/** CPCL writer for the "XXEZJ" printers, on continuous paper: the form ends with PRINT only. */
public class f_2 extends b {
    public f_2(int widthType) {
        super(widthType);
    }

    @Override
    public void m() {
        body.append("PRINT\r\n");
    }
}
