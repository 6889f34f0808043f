/*
 * The callback from WheelPicker.select(), given the picker's own list and a clamped index.
 */
package com.smarthome.com.ui.view;

import java.util.List;

/**
 * Told which entry of a WheelPicker is selected.
 */
public interface WheelSelectedListener {
    void onItemSelected(WheelPicker wheelPicker, List<String> data, int selectedIndex);
}
