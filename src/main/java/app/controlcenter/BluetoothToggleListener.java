/*
 * Click handler for the Bluetooth tile that flips the adapter's on/off state and sets the tile's
 * icon and background to match, reusing the Wi-Fi on/off shapes.
 */
package app.controlcenter;

import android.annotation.SuppressLint;
import android.view.View;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

public final class BluetoothToggleListener implements View.OnClickListener {
    public final ControlCenterView panel;

    public BluetoothToggleListener(ControlCenterView panel) {
        this.panel = panel;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onClick(View view) {
        // ControlCenterView attaches this listener only when bluetoothAdapter is non-null, so no
        // null check is needed. enable and disable only start the change, so the icon shows the
        // requested state, not a confirmed one.
        if (this.panel.bluetoothAdapter.isEnabled()) {
            this.panel.bluetoothAdapter.disable();
            this.panel.bluetoothButton.setImageResource(R.drawable.ios11_control_center_bluetooth_off);
            this.panel.bluetoothButton.setBackgroundResource(R.drawable.ios_control_center_wifi_off_shape);
            return;
        }
        this.panel.bluetoothAdapter.enable();
        this.panel.bluetoothButton.setImageResource(R.drawable.ios11_control_center_bluetooth_on);
        this.panel.bluetoothButton.setBackgroundResource(R.drawable.ios_control_center_wifi_on_shape);
    }
}
