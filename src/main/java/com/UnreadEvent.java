package com;

/**
 * EventBus event: the unread badge on the main screen was read.
 */
public class UnreadEvent {
}
