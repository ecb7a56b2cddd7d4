/*
 * Registers one broadcast receiver for each printer screen and forwards Bluetooth events to
 * whatever BluetoothCallback is assigned to callback. Events that arrive while callback is null
 * are dropped. The receiver is unregistered when that same activity is destroyed, through an
 * application-wide lifecycle listener that then removes itself, so the screen does no cleanup of
 * its own. The adapter and context are exposed as public fields.
 */
package com.prinenex.erp.printe;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/**
 * The Bluetooth adapter of a printer screen and its broadcasts (discovery, found devices, bonding,
 * adapter on), passed to the screen's callback. The preview and the search screen use different
 * callbacks of the one set; the others do nothing.
 */
public class BluetoothController {
    public final Context context;
    /**
     * getDefaultAdapter returns null on a device without Bluetooth, so check this field before
     * using it.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Set after construction. It can be replaced at any time, because the receiver reads it on
     * every broadcast.
     */
    public BluetoothCallback callback;

    public BluetoothController(Activity activity) {
        context = activity;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (callback == null) {
                    return;
                }
                // Only the five registered actions arrive here, so the default branch handles
                // ACTION_STATE_CHANGED.
                switch (intent.getAction()) {
                    case BluetoothDevice.ACTION_FOUND:
                        callback.onDeviceFound(intent);
                        break;
                    case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                        callback.showSearching();
                        break;
                    case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                        callback.onDiscoveryFinished();
                        break;
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                        callback.onBondStateChanged(intent);
                        break;
                    default:
                        // Only the change to STATE_ON is forwarded. Turning on, turning off and
                        // off are ignored.
                        if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON) {
                            callback.onBluetoothReady();
                        }
                        break;
                }
            }
        };
        // the radio's broadcasts come from the system (exported); the flags argument exists from API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
        // the receiver lives as long as the screen that registered it
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // The lifecycle callbacks fire for every activity in the app, so only the
                // destruction of the registering activity counts.
                if (destroyed == activity) {
                    destroyed.unregisterReceiver(receiver);
                    // Removing this listener after use stops the application from holding on to it
                    // and to the destroyed activity.
                    destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    /**
     * Every method has an empty default, so each screen overrides only the ones it needs. The
     * receiver here calls only five of them: showSearching, onDiscoveryFinished, onDeviceFound,
     * onBluetoothReady and onBondStateChanged. The other eight are not called in this class.
     */
    public interface BluetoothCallback {
        // the preview's status line
        default void showNoBluetoothModule() {
        }

        default void showBluetoothOff() {
        }

        default void showDeviceName(String deviceName) {
        }

        default void showUnpairedPrinter() {
        }

        // the search screen
        default void onBluetoothUnavailable() {
        }

        default void onBluetoothDisabled() {
        }

        default void onSavedDevice(String name) {
        }

        default void onNoSavedDevice() {
        }

        default void showSearching() {
        }

        default void onDiscoveryFinished() {
        }

        /**
         * The whole intent is passed on. For ACTION_FOUND it carries the found device in
         * BluetoothDevice.EXTRA_DEVICE.
         */
        default void onDeviceFound(Intent intent) {
        }

        /**
         * Called only when the adapter reaches STATE_ON.
         */
        default void onBluetoothReady() {
        }

        /**
         * For ACTION_BOND_STATE_CHANGED, the intent carries the device and its new bond state in
         * the standard extras.
         */
        default void onBondStateChanged(Intent intent) {
        }
    }
}
