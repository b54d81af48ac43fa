package com.my.remote.presenter;

/**
 * The type picked in a drop-down menu. DropMuneUtil holds one but reads nothing of it.
 */
public class SelectType {
}
