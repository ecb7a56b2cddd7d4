/*
 * Supplies the rows of a list of Bluetooth devices, showing each device's name and address in a
 * row inflated from item_bt_searched. Devices come in through the constructor, setDevices or the
 * two addDevices overloads. Every notifyDataSetChanged call first filters mDevices in place down
 * to devices whose bond state is BOND_BONDED. As a result, an unbonded device passed to addDevices
 * is dropped again by the refresh that the same call triggers.
 */
package com.prinenex.erp.bluetoothprinter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bluetooth.BluetoothPreferences;

import java.util.ArrayList;

public class SearchBtMatchedAdapter extends BaseAdapter {
    private ArrayList<BluetoothDevice> mDevices;
    @SuppressWarnings("unused")
    private String mConnectedDeviceAddress;
    private LayoutInflater mInflater;
    public ArrayList<BluetoothDevice> bondDevices;

    public SearchBtMatchedAdapter(Context context, ArrayList<BluetoothDevice> devices) {
        mInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference and later filtered in place, so the caller sees
        // the removals too. Until the first refresh, unbonded devices passed here are still shown.
        this.mDevices = devices == null ? new ArrayList<BluetoothDevice>() : devices;
        mConnectedDeviceAddress = BluetoothPreferences.getSavedAddress(context);
    }

    // Keeps only bonded devices in the given list
    private ArrayList<BluetoothDevice> getMatchedDevice(ArrayList<BluetoothDevice> old) {
        if (old == null) {
            return null;
        }

        // bondDevices serves as a scratch list: it is created here, then emptied and set to null
        // at the end, so the public field is null after every call.
        bondDevices = bondDevices == null ? new ArrayList<BluetoothDevice>() : bondDevices;

        BluetoothDevice device;
        for (int i = 0, l = old.size(); i < l; i++) {
            device = old.get(i);
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                bondDevices.add(device);
            }
        }

        // Rewriting the same list object instead of returning a new one keeps getDevices and the
        // caller's reference in step. Example: [bonded A, unbonded B, bonded C] becomes [A, C].
        old.clear();
        old.addAll(bondDevices);
        bondDevices.clear();
        bondDevices = null;
        return old;
    }

    /**
     * Goes through the single-device overload, so each newly added device triggers its own refresh
     * and filter pass.
     */
    public void addDevices(ArrayList<BluetoothDevice> devices) {
        if (devices == null) {
            return;
        }

        for (BluetoothDevice item : devices) {
            addDevices(item);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchBtUnMatchedAdapter.ViewHolder holder;

        // A recycled row brings its holder back through the view tag, while a new row is inflated
        // and tagged with a fresh holder.
        if (convertView != null) {
            holder = (SearchBtUnMatchedAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_bt_searched, parent, false);
            holder = new SearchBtUnMatchedAdapter.ViewHolder();
            if (convertView != null) {
                convertView.setTag(holder);
            }
        }

        // These lookups run on every bind, including for recycled rows.
        holder.name = (TextView) convertView.findViewById(R.id.tv_bt_name_item_bt_searched);
        holder.address = (TextView) convertView.findViewById(R.id.tv_bt_address_item_bt_searched);
        BluetoothDevice device = mDevices.get(position);
        // A null or empty name shows a fixed placeholder. The address is handled the same way and
        // is then wrapped in parentheses.
        String name = device.getName() == null ? "未知设备" : device.getName();
        name = TextUtils.isEmpty(name) ? "未知设备" : name;
        holder.name.setText(name);
        String address = device.getAddress() == null ? "未知地址" : device.getAddress();
        address = TextUtils.isEmpty(address) ? "未知地址" : address;
        holder.address.setText("(" + address + ")");
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // mDevices is not null here, because the constructor and setDevices replace null with an
        // empty list.
        if (mDevices != null) {
            mDevices = getMatchedDevice(mDevices);
        }
        super.notifyDataSetChanged();
    }

    public void setDevices(ArrayList<BluetoothDevice> devices) {
        this.mDevices = devices == null ? new ArrayList<BluetoothDevice>() : devices;
        notifyDataSetChanged();
    }

    @Override
    public BluetoothDevice getItem(int position) {
        return mDevices.get(position);
    }

    public void addDevices(BluetoothDevice device) {
        if (device == null) {
            return;
        }

        // contains relies on BluetoothDevice.equals, which compares addresses, so a device
        // reported twice is added once and the second call causes no refresh.
        if (!mDevices.contains(device)) {
            mDevices.add(device);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDevices.size();
    }

    public ArrayList<BluetoothDevice> getDevices() {
        return mDevices;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids change when filtering removes earlier
        // entries.
        return position;
    }

    public void setConnectedDeviceAddress(String address) {
        mConnectedDeviceAddress = address;
    }

    public static class ViewHolder {
        public TextView name;
        public TextView address;
    }
}
