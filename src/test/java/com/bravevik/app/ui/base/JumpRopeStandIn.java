package com.bravevik.app.ui.base;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanSettings;
import android.bluetooth.le.ScanResult;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for a "sosov2" smart jump rope, played through Robolectric's Bluetooth shadows: it
 * advertises its token, accepts the app's GATT connection with a writable, notifying
 * characteristic, and reports the jump counts a test gives it in the rope's 0xA8 0x28 frame.
 */
final class JumpRopeStandIn {
    private static final UUID SERVICE = UUID.fromString("00000001-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("00000002-0000-1000-8000-00805f9b34fb");
    final String mac;
    private final byte[] tokenBytes;
    private final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;

    /** tokenHex: the advertised manufacturer data (the app matches a label minus its first 4 characters). */
    JumpRopeStandIn(String mac, byte[] tokenBytes) {
        this.mac = mac;
        this.tokenBytes = tokenBytes;
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        this.device = adapter.getRemoteDevice(mac);
    }

    /** The rope's advertisement reaches every running scan. */
    void advertise() {
        byte[] record = new byte[4 + tokenBytes.length];
        record[0] = (byte) (3 + tokenBytes.length);
        record[1] = (byte) 0xFF; // manufacturer specific data
        record[2] = 0x01;
        record[3] = 0x00;
        System.arraycopy(tokenBytes, 0, record, 4, tokenBytes.length);
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, System.nanoTime());
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Accepts the connection the app opened to this rope, and offers the rope's service. */
    void acceptConnection() {
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(characteristic);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(characteristic);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /** The last command the app wrote to the rope. */
    byte[] lastCommand() {
        return shadowOf(gatt).getLatestWrittenBytes();
    }

    /** Reports a timed jump: count jumps after seconds, of a countdown of countdown seconds. */
    void reportJumps(int count, int seconds, int countdown) {
        byte[] frame = new byte[20];
        frame[0] = (byte) 0xA8;
        frame[1] = 0x28;
        put(frame, 4, 3, count);
        put(frame, 7, 3, seconds);
        put(frame, 10, 2, countdown);
        characteristic.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
    }

    private static void put(byte[] frame, int at, int length, int value) {
        for (int i = length - 1; i >= 0; i--) {
            frame[at + i] = (byte) value;
            value >>= 8;
        }
    }
}
