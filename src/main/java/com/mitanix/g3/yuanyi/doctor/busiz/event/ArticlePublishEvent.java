package com.mitanix.g3.yuanyi.doctor.busiz.event;

// 文章发布成功
public class ArticlePublishEvent {
}
