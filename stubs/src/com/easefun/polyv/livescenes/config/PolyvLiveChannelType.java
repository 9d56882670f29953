// Stand-in for the Polyv live scenes SDK (net.polyv.android, not served here): channel types.
package com.easefun.polyv.livescenes.config;

public enum PolyvLiveChannelType { PPT, ALONE, SEMINAR }
