package com.bigkoo.pickerview.model;

/** Stand-in for Android-PickerView 4.x: item text for the options picker. */
public interface IPickerViewData {
    String getPickerViewText();
}
