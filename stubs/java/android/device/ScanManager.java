package android.device;

/**
 * Stand-in for the PDA vendor SDK's barcode scanner (android.device.ScanManager, in the device's
 * system image, not served by a registry). The web shell only declares a field of this type.
 */
public class ScanManager {
}
