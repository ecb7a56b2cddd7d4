/*
 * Adapts a list of Bluetooth devices for a ListView and keeps it limited to devices that have a
 * non-null name and are not bonded. Every call to notifyDataSetChanged, including those made by
 * the add, remove and set methods, first filters the backing list in place through
 * getMatchedDevice and then refreshes the view. A list passed to the constructor or to setDevices
 * is adopted without copying, so the caller's own list object is filtered too, and getDevices
 * hands back that same object. A bonded device that is added is therefore dropped again by the
 * same refresh.
 */
package com.prinenex.erp.bluetoothprinter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bluetooth.BluetoothPreferences;

import com.scandecode.R;

import java.util.ArrayList;

public class SearchBtUnMatchedAdapter extends BaseAdapter {

    /**
     * Backing list, never null after construction or setDevices; after each refresh it holds only
     * named, unbonded devices.
     */
    private ArrayList<BluetoothDevice> mDevices;
    private LayoutInflater mInflater;
    private String mConnectedDeviceAddress;
    /**
     * Scratch buffer used only inside getMatchedDevice; it is null between calls.
     */
    public ArrayList<BluetoothDevice> unbondDevices;

    public SearchBtUnMatchedAdapter(Context context, ArrayList<BluetoothDevice> devices) {
        mInflater = LayoutInflater.from(context);
        // A null argument becomes an empty list; no refresh happens here, so an adopted list is
        // not filtered until the first notifyDataSetChanged.
        mDevices = devices == null ? new ArrayList<>() : devices;
        mConnectedDeviceAddress = BluetoothPreferences.getSavedAddress(context);
    }

    public void addDevices(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        // Uses equals on the device, so a device already in the list is not added twice and
        // triggers no refresh.
        if (!mDevices.contains(device)) {
            mDevices.add(device);
            notifyDataSetChanged();
        }
    }



    /**
     * Each device goes through the single-device overload, so duplicates and nulls are skipped and
     * each new device causes its own refresh.
     */
    public void addDevices(ArrayList<BluetoothDevice> devices) {
        if (devices == null) {
            return;
        }
        for (BluetoothDevice d : devices) {
            addDevices(d);
        }
    }

    public void removeDevices(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        // Only an actual removal triggers a refresh.
        if (mDevices.contains(device)) {
            mDevices.remove(device);
            notifyDataSetChanged();
        }
    }

    public void setDevices(ArrayList<BluetoothDevice> devices) {
        mDevices = devices == null ? new ArrayList<>() : devices;
        notifyDataSetChanged();
    }

    public ArrayList<BluetoothDevice> getDevices() {
        return mDevices;
    }

    @Override
    public int getCount() {
        return mDevices.size();
    }

    @Override
    public BluetoothDevice getItem(int position) {
        return mDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever filtering or removal changes the
        // list.
        return position;
    }



    /**
     * Reuses the recycled row's holder when one is given, but looks the two TextViews up again on
     * every call.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = mInflater.inflate(R.layout.main_listview_item_bt, viewGroup, false);
            holder = new ViewHolder();
            if (view != null) {
                view.setTag(holder);
            }
        }

        holder.name = (TextView) view
                .findViewById(R.id.textView_btItem01);
        holder.address = (TextView) view
                .findViewById(R.id.textView_btItem02);
        BluetoothDevice device = mDevices.get(i);
        // A null or empty name is shown as a fixed placeholder label; the filter only rejects null
        // names, so an empty name can still reach this line.
        String name = device.getName() == null ? "未知设备" : device.getName();
        name = TextUtils.isEmpty(name) ? "未知设备" : name;
        holder.name.setText(name);
        String address = device.getAddress() == null ? "未知地址" : device.getAddress();
        address = TextUtils.isEmpty(address) ? "未知地址" : address;
        // The address is shown in parentheses, with a placeholder label when it is null or empty.
        holder.address.setText("(" + address + ")");
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mDevices != null) {
            // Filtering runs before the base refresh so the ListView never draws bonded or unnamed
            // devices.
            this.mDevices = getMatchedDevice(mDevices);
        }
        super.notifyDataSetChanged();
    }

    public void setConnectedDeviceAddress(String mConnectedDeviceAddress) {
        this.mConnectedDeviceAddress = mConnectedDeviceAddress;
    }

    // Keeps only named devices that are not bonded yet
    @SuppressLint("MissingPermission")
    private ArrayList<BluetoothDevice> getMatchedDevice(ArrayList<BluetoothDevice> devices) {
        // Null passes through unchanged.
        if (devices == null) {
            return null;
        }
        unbondDevices = unbondDevices == null ? new ArrayList<>() : unbondDevices;
        for (int i = 0, size = devices.size(); i < size; i++) {
            BluetoothDevice device = devices.get(i);
            // Example: A bonded, B unbonded with a name, and C unbonded with a null name leave
            // only B.
            if (device.getBondState() != BluetoothDevice.BOND_BONDED
                    && device.getName()!=null) {
                unbondDevices.add(device);
            }
        }
        // Clearing and refilling the same list object keeps every holder of the reference in step
        // with the filtered contents.
        devices.clear();
        devices.addAll(unbondDevices);
        unbondDevices.clear();
        unbondDevices = null;
        return devices;
    }

    public static class ViewHolder {
        public TextView name;
        public TextView address;
    }
}
