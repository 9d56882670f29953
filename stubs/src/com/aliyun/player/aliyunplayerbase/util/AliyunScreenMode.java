// Stand-in for the Aliyun player demo module (never published to a registry): small (inline) or
// full-screen player.
package com.aliyun.player.aliyunplayerbase.util;

public enum AliyunScreenMode { Small, Full }
