package com.mitanix.g3.yuanyi.doctor.busiz.event;

// 动态发布成功
public class DynamicPublishEvent {
}
