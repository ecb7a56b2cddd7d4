package printer;

/** The printer of this run (printer/printerconfig.PrinterConstants): the device connected or chosen. */
public class PrinterConstants {
    public static String deviceAddress = "";
    public static String deviceName = "";
}
