package com.mitanix.g3.yuanyires.event;

/**
 * Posted when the home page is pulled to refresh; its tab pages reload on it.
 */
public class HomeRefreshEvent {
}
